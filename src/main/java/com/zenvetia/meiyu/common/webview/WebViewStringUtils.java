package com.zenvetia.meiyu.common.webview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理要放进 WebView 的富文本：让图片和视频适应屏幕宽度，取出其中图片的地址。
 */
public class WebViewStringUtils {

    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /** 给 html 片段加上视口和样式，使图片、视频不超过屏幕宽度。 */
    public static String getNewContent(String htmlText) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img,video{max-width:100%;height:auto;}</style></head><body>"
                + htmlText + "</body></html>";
    }

    /** html 中每个 img 的 src，按出现的顺序。 */
    public static String[] returnImageUrlsFromHtml(String htmlText) {
        List<String> urls = new ArrayList<>();
        if (htmlText != null) {
            Matcher m = IMG_SRC.matcher(htmlText);
            while (m.find()) {
                urls.add(m.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }
}
