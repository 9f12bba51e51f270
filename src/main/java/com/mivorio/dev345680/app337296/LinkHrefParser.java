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
    private String rel = "";
    private String href = "";

    /**
     * Attributes come in order: 0 is the type, 1 the rel and 2 the href. Index 2 reads the two
     * stored values, so they must arrive first.
     */
    @Override
    public void onAttribute(int index, String value,
            Object userData) {
        final FeedEntry current = (FeedEntry) userData;
        switch (index) {
            case 0:
                // Store the type.
                contentType = value;
                break;
            case 1:
                rel = value;
                break;
            case 2:
                href = value;
                // An image enclosure is used as media link and as thumbnail.
                if ((contentType != null && contentType.indexOf("image") != -1)
                        && (rel != null && rel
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
                if (rel == null || rel.equals("self")
                        || rel.equals("alternate")) {
                    current.setField("link", value);
                }
                break;
            default:
                break;
        }
    }
}
