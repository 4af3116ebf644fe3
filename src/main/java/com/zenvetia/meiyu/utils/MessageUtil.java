package com.zenvetia.meiyu.utils;

import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * 消息内容与XML相互转换
 */
public class MessageUtil {
    /**
     * One shared factory. Each call to generateMessageContent creates its own TransformerHandler.
     */
    static private SAXTransformerFactory factory = null;

    static {
        factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
    }

    public static String generateMessageContent(MsgData messageContent) {
        String result = "";
        try {
            TransformerHandler transhandler = factory
                    .newTransformerHandler();
            Transformer trans = transhandler.getTransformer();
            trans.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            trans.setOutputProperty(OutputKeys.VERSION, "1.0");
            ByteArrayOutputStream bufstream = new ByteArrayOutputStream();
            transhandler.setResult(new StreamResult(bufstream));
            transhandler.startDocument();
            AttributesImpl attrImpl = new AttributesImpl();
            attrImpl.clear();
            // Root attributes are fixed values and do not come from the color, font or size fields
            // of messageContent.
            attrImpl.addAttribute("", "", "underline", "", "false");
            attrImpl.addAttribute("", "", "color", "", "0");
            attrImpl.addAttribute("", "", "font", "", "微软雅黑");
            attrImpl.addAttribute("", "", "size", "", "9");
            attrImpl.addAttribute("", "", "bold", "", "false");
            attrImpl.addAttribute("", "", "italic", "", "false");
            transhandler.startElement("", "", "MsgData", attrImpl);
            for (int i = 0; i < messageContent.datas.size(); i++) {
                BaseData baseData = messageContent.datas.get(i);
                // Items are written in list order. An item that is none of the four handled
                // classes is left out.
                if (messageContent.datas.get(i) instanceof SimpleData) {
                    SimpleData simpleData = (SimpleData) (baseData);
                    // 创建：添加初始化属性
                    attrImpl.clear();
                    // Simple, picture and face items get a fixed type. Game share items write
                    // their own type field, so both 3 and 6 survive a round trip.
                    attrImpl.addAttribute("", "", "type", "", "" + 0);
                    transhandler.startElement("", "", "Data", attrImpl);

                    // Content goes inside CDATA, so markup characters need no escaping. A null
                    // content throws NullPointerException out of this method.
                    transhandler.startCDATA();
                    transhandler.characters(simpleData.content.toCharArray(), 0,
                            simpleData.content.length());
                    transhandler.endCDATA();
                    transhandler.endElement("", "", "Data");
                } else if (messageContent.datas.get(i) instanceof PictureData) {

                    PictureData pictureData = (PictureData) (baseData);
                    // 创建：添加初始化属性
                    attrImpl.clear();
                    attrImpl.addAttribute("", "", "type", "", "" + 1);
                    attrImpl.addAttribute("", "", "filepath", "",
                            pictureData.filepath == null ? "" : pictureData.filepath
                    );
                    attrImpl.addAttribute("", "", "w", "", "" + pictureData.image_width);
                    attrImpl.addAttribute("", "", "h", "", "" + pictureData.image_height);
                    attrImpl.addAttribute("", "", "size", "",
                            "" + pictureData.image_size);
                    transhandler.startElement("", "", "Data", attrImpl);
                    transhandler.endElement("", "", "Data");

                } else if (messageContent.datas.get(i) instanceof FaceData) {
                    FaceData recordData = (FaceData) (baseData);
                    // 创建：添加初始化属性
                    attrImpl.clear();
                    attrImpl.addAttribute("", "", "type", "", "" + 2);
                    attrImpl.addAttribute("", "", "sysfaceindex", "", String.valueOf(recordData.sysfaceindex));
                    transhandler.startElement("", "", "Data", attrImpl);
                    transhandler.endElement("", "", "Data");
                } else if (messageContent.datas.get(i) instanceof GameShareData) {
                    GameShareData shareData = (GameShareData) (baseData);

                    attrImpl.clear();
                    attrImpl.addAttribute("", "", "type", "", String.valueOf(shareData.type));
                    // String.valueOf turns a null field into the text "null", and parseMessage
                    // reads that back as the string "null".
                    attrImpl.addAttribute("", "", "content", "", String.valueOf(shareData.content));
                    attrImpl.addAttribute("", "", "id", "", String.valueOf(shareData.id));
                    attrImpl.addAttribute("", "", "name", "", String.valueOf(shareData.name));
                    attrImpl.addAttribute("", "", "image_url", "", String.valueOf(shareData.image_url));
                    attrImpl.addAttribute("", "", "url", "", String.valueOf(shareData.url));
                    transhandler.startElement("", "", "Data", attrImpl);
                    transhandler.endElement("", "", "Data");
                }

            }

            transhandler.endElement("", "", "MsgData");
            transhandler.endDocument();
            result = bufstream.toString();
            // Cuts everything up to the first "?>", so the result starts at the MsgData element.
            result = result.substring(result.indexOf("?>") + 2);
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // After a transformer or SAX error the result is an empty string.
        return result;
    }

    public static MsgData parseMessage(String xml) {
        // Any exception while parsing, e.g. a non-numeric type attribute, returns null rather than
        // partial data.
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // 不加载外部实体
            XMLReader reader = parser.getXMLReader();
            // Each feature is turned off separately. A parser that does not support one skips it
            // and still parses.
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            } catch (SAXException ignored) {
            }
            try {
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            MessageHandler messageHandler = new MessageHandler("MsgData");
            parser.parse(new ByteArrayInputStream(xml.getBytes()), messageHandler);
            return messageHandler.getMsgData();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static List<BaseData> parseEtContentStr(String content) {
        List<BaseData> baseDataList = new ArrayList<>();
        // Matches [face_1] to [face_71]. Forms such as [face_0], [face_05] and [face_72] stay
        // plain text.
        Pattern emoji = Pattern.compile("\\[face_(([1-9]|[1-6]\\d)|(70|71))\\]"); //[face_1]-[face_71]
        Matcher emojiMather = emoji.matcher(content);
        int curIndex = 0;

        while (emojiMather.find()) {
            int subcurIndex = emojiMather.start();
            // Text before each face becomes a SimpleData. It is an empty one when two faces are
            // adjacent or the content starts with a face.
            baseDataList.add(new SimpleData(0, StringUtils.isEmpty(content.substring(curIndex, subcurIndex)) ? "" : content.substring(curIndex, subcurIndex)));
            String face = emojiMather.group();
            if (!face.startsWith("[face_")) {
                BaseApplication.getInstance();
                face = BaseApplication.zh2FileNameMap.get(face);
            }
            // For example, "hi[face_12]" gives SimpleData "hi" and then a FaceData of type 2 with
            // index 12.
            baseDataList.add(new FaceData(2, Integer.parseInt(face.replace("[face_","").replace("]",""))));
            curIndex = emojiMather.end();
        }
        // Any text after the last face becomes a final SimpleData.
        if (curIndex < content.length()) {
            baseDataList.add(new SimpleData(content.substring(curIndex, content.length())));
        }
        // Only empty content reaches this point, and it yields a single SimpleData holding "".
        if (baseDataList.size() == 0) {
            baseDataList.add(new SimpleData(content));
        }
        return baseDataList;
    }
}
