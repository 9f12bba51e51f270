package com.mivorio.dev345680.app337296;

import com.sax.parser.handler.AttributeHandler;
import com.sax.parser.handler.ElementRoot;

/**
 * Handler for media content attributes. An image URL becomes the entry's
 * media link, and also its thumbnail if none is set yet.
 */
final class MediaThumbParser extends AttributeHandler {
    final FeedOwner owner;
    private String mediaUrl = "";
    private String mediaType = "";

    MediaThumbParser(FeedOwner owner, ElementRoot root, String localName,
            String... children) {
        super(root, localName, children);
        this.owner = owner;
    }

    /**
     * Values arrive by index: 0 holds the URL and 1 the type. The URL is used only when the type
     * contains "image".
     */
    @Override
    public void onAttribute(int index, String value, Object userData) {
        final FeedEntry current = (FeedEntry) userData;
        switch (index) {
            case 0:
                // First attribute: the media URL.
                mediaUrl = value;
                break;
            case 1:
                mediaType = value;
                if (mediaType != null && mediaType.indexOf("image") != -1) {
                    // An existing thumbnail is kept, so an earlier one wins. The media link is
                    // always overwritten.
                    if ("".equals(current.thumb)) {
                        current.setField("thumb", mediaUrl);
                    }
                    current.setField("media_link", mediaUrl);
                }
                break;
            default:
                break;
        }
    }
}
