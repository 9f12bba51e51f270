/*
 * Attribute handler that copies the value it receives into the thumbnail of the entry being
 * parsed.
 */
package com.mivorio.dev345680.app337296;

import com.sax.parser.handler.AttributeHandler;
import com.sax.parser.handler.ElementRoot;

/**
 * Stores the attribute value as the entry's thumbnail.
 */
final class ThumbValueHandler extends AttributeHandler {
    final FeedOwner owner;

    ThumbValueHandler(FeedOwner owner, ElementRoot root, String localName,
            String... children) {
        super(root, localName, children);
        this.owner = owner;
    }

    @Override
    public void onAttribute(int index, String value, Object userData) {
        final FeedEntry current = (FeedEntry) userData;
        // Every index reaches this line, so a later attribute overwrites an earlier thumbnail
        // value.
        current.setField("thumb", value);
    }
}
