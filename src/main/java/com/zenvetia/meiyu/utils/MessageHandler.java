package com.zenvetia.meiyu.utils;

import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析消息XML为MsgData
 */
public class MessageHandler extends DefaultHandler {
    String nodeName = null;
    private MsgData msgData = null;
    private StringBuilder builder = null;
    private BaseData baseData;

    public MessageHandler(String nodeName) {
        this.nodeName = nodeName;
    }

    public MsgData getMsgData() {
        return msgData;
    }

    @Override
    public void startDocument() throws SAXException {
        System.out.println("--startDocument()--");
        // State is reset at each document start, so one handler can parse documents one after
        // another and keeps only the last result.
        msgData = new MsgData();
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        System.out.println("--startElement()--" + qName);
        switch (qName) {
            case "MsgData":
                // color and size must be present and numeric, or Integer.parseInt throws. A
                // missing bold or italic parses as false.
                if (attributes != null) {
                    msgData.color = Integer.parseInt(attributes.getValue("color"));
                    msgData.bold = Boolean.parseBoolean(attributes.getValue("bold"));
                    msgData.font = attributes.getValue("font");
                    msgData.italic = Boolean.parseBoolean(attributes.getValue("italic"));
                    msgData.size = Integer.parseInt(attributes.getValue("size"));
                    msgData.underline = attributes.getValue("underline");
                }
                break;
            case "Data":
                // The type attribute picks the subclass. Unknown types fall back to SimpleData but
                // keep their own numeric type.
                int curID = Integer.parseInt(attributes.getValue("type"));
                switch (curID) {
                    case 0:
                        baseData = new SimpleData();
                        break;
                    case 1:
                        PictureData pictureData = new PictureData();
                        pictureData.filepath = attributes.getValue("filepath");
                        // Sizes are parsed as doubles and truncated, so "120.7" becomes 120.
                        pictureData.image_height = (int) Double.parseDouble(attributes.getValue("h"));
                        pictureData.image_width = (int) Double.parseDouble(attributes.getValue("w"));
                        pictureData.image_size = (int) Double.parseDouble(attributes.getValue("size"));
                        baseData = pictureData;
                        break;
                    case 2:
                        FaceData faceData = new FaceData();
                        faceData.sysfaceindex = Integer.parseInt(attributes.getValue("sysfaceindex"));
                        baseData = faceData;
                        break;
                    case 3:
                    // Types 3 and 6 share the game share layout.
                    case 6:
                        GameShareData shareData = new GameShareData();
                        shareData.content = attributes.getValue("content");
                        shareData.id = attributes.getValue("id");
                        shareData.image_url = attributes.getValue("image_url");
                        shareData.name = attributes.getValue("name");
                        shareData.url = attributes.getValue("url");
                        baseData = shareData;
                        break;
                    default:
                        baseData = new SimpleData();
                        break;
                }
                baseData.type = curID;
                msgData.datas.add(baseData);
                break;
        }
        // Clearing at every start tag keeps only the text that follows the most recent opening
        // tag.
        builder.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        System.out.println("--characters()--");
        // SAX may deliver one text node in several chunks, so they are appended.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        System.out.println("--endElement()--" + qName);

        // Whitespace-only text is ignored. Other text, with its surrounding whitespace kept, goes
        // only to the latest Data item of type 0. A SimpleData made for an unknown type keeps that
        // type, so its text is dropped.
        if (!builder.toString().trim().equals("")) {//处理空白
            if (baseData.type == 0) {
                ((SimpleData) (baseData)).content = StringUtils.isEmpty(builder.toString()) ? "" : builder.toString();
            }
        }
        builder.setLength(0);
    }

    @Override
    public void endDocument() throws SAXException {
        System.out.println("--endDocument()--");
        super.endDocument();
    }
}
