package com.mivorio.dev345680.app337296;

import com.sax.parser.handler.AttributeHandler;
import com.sax.parser.handler.ElementRoot;

/**
 * Handler for media content attributes. An image URL becomes the entry's
 * media link, and also its thumbnail if none is set yet.
 */
final class MediaThumbParser extends AttributeHandler {
    final FeedOwner owner;
    private String mContentType = "";
    private String mCurrentTag = "";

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
    public void onAttribute(int localState, String result, Object userData) {
        final FeedEntry current = (FeedEntry) userData;
        switch (localState) {
            case 0:
                // First attribute: the media URL.
                mContentType = result;
                break;
            case 1:
                mCurrentTag = result;
                if (mCurrentTag != null && mCurrentTag.indexOf("image") != -1) {
                    // An existing thumbnail is kept, so an earlier one wins. The media link is
                    // always overwritten.
                    if ("".equals(current.thumb)) {
                        current.setField("thumb", mContentType);
                    }
                    current.setField("media_link", mContentType);
                }
                break;
            default:
                break;
        }
    }
}
