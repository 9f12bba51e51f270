package com.mivorio.dev345680.app337296;

import com.sax.parser.handler.AttributeHandler;
import com.sax.parser.handler.ElementRoot;

/**
 * Handler for "href" parameters of link: tags.
 */
final class LinkHrefParser extends AttributeHandler {
    final FeedOwner owner;

    LinkHrefParser(FeedOwner owner, ElementRoot root, String localName,
            String... children) {
        super(root, localName, children);
        this.owner = owner;
    }

    private String contentType = "";
    private String currentTag = "";
    private String href = "";

    /**
     * States come in order: 0 is the type, 1 the rel and 2 the href. Step 2 reads the two stored
     * values, so they must arrive first.
     */
    @Override
    public void onAttribute(int localState, String result,
            Object userData) {
        final FeedEntry current = (FeedEntry) userData;
        switch (localState) {
            case 0:
                // Store the type.
                contentType = result;
                break;
            case 1:
                currentTag = result;
                break;
            case 2:
                href = result;
                // An image enclosure is used as media link and as thumbnail.
                if ((contentType != null && contentType.indexOf("image") != -1)
                        && (currentTag != null && currentTag
                                .equals("enclosure"))) {
                    current.setField("media_link", href);
                    current.setField("thumb", href);
                }
                // Image enclosures are stored whatever the type. Only a null type or "text/html"
                // goes on to set the entry link.
                if (contentType != null && !contentType.equals("text/html")) {
                    // if it is not a link to html, we don't care!
                    break;
                }
                // A missing rel, "self" or "alternate" sets the entry link. Any other rel is
                // ignored.
                if (currentTag == null || currentTag.equals("self")
                        || currentTag.equals("alternate")) {
                    current.setField("link", result);
                }
                break;
            default:
                break;
        }
    }
}
