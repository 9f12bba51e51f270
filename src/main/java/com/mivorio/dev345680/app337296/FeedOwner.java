/*
 * Streams a feed through an XmlPullParser and reuses one FeedEntry, which is reset at each item or
 * entry element and stored when that element closes. Text from known child elements is set on the
 * entry under a shared key. Elements that carry attributes go to the ElementRoot, to which the
 * constructor hands the link and thumbnail handlers. store then chooses content, summary, date and
 * key, and inserts the row or, when updates are forced, updates it.
 */
package com.mivorio.dev345680.app337296;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Xml;

import com.sax.parser.handler.ElementRoot;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses an RSS or Atom feed into one {@link FeedEntry} per item and stores each item in the
 * entries provider.
 */
final class FeedOwner {

    /**
     * Text elements of an item, by their qualified names, and the literal keys that
     * FeedEntry.setField compares.
     */
    private static final Map<String, String> ITEM_FIELDS = new HashMap<>();

    static {
        ITEM_FIELDS.put("title", "title");
        ITEM_FIELDS.put("link", "link");
        ITEM_FIELDS.put("guid", "guid");
        ITEM_FIELDS.put("description", "description");
        // RSS and Atom names fold onto shared keys. pubDate, dc:date and published all set
        // pubdate, id sets guid, and summary sets description.
        ITEM_FIELDS.put("content:encoded", "encoded");
        ITEM_FIELDS.put("pubDate", "pubdate");
        ITEM_FIELDS.put("dc:date", "pubdate");
        ITEM_FIELDS.put("id", "guid");
        ITEM_FIELDS.put("summary", "description");
        ITEM_FIELDS.put("content", "content");
        ITEM_FIELDS.put("published", "pubdate");
        // updated is kept apart from pubdate so that store uses it only when no pubdate element
        // appeared.
        ITEM_FIELDS.put("updated", "updated");
    }

    /**
     * The handlers built in the constructor receive this root and are not kept elsewhere, so
     * startElement reaches them only through it.
     */
    private final ElementRoot root = new ElementRoot();
    private final FeedEntry entry;
    /**
     * True once a pubdate-keyed element in the current item has given a value, so an Atom updated
     * date cannot replace it.
     */
    private boolean itemHasPubDate;

    FeedOwner(ContentResolver resolver, long feedId, String feedUrl, boolean forceUpdate) {
        entry = new FeedEntry(resolver, feedId, false, forceUpdate);
        // The feed URL is set once as feed_xmlbase, before any item is read.
        entry.setField("feed_xmlbase", feedUrl);
        // Each handler gets the element name and the attribute names it reads. For example, link
        // is read with type, rel and href.
        new LinkHrefParser(this, root, "link", "type", "rel", "href");
        new MediaThumbParser(this, root, "media:content", "url", "type");
        new MediaThumbParser(this, root, "enclosure", "url", "type");
        new ThumbSetter(this, root, "media:thumbnail", "url");
        new ThumbValueHandler(this, root, "itunes:image", "href");
    }

    void parse(InputStream in) throws XmlPullParserException, IOException {
        final XmlPullParser parser = Xml.newPullParser();
        // Element and attribute names are matched as written, prefix included.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // With a null encoding the parser works out the encoding from the XML declaration or the
        // byte order mark.
        parser.setInput(in, null);
        // Holds the names of the open elements. After an end tag pops its own name, peek gives the
        // parent, so the end of url inside image sees image.
        final ArrayDeque<String> open = new ArrayDeque<>();
        // Any tag clears the text, so an element whose text is split by child elements keeps only
        // the run after its last child.
        final StringBuilder text = new StringBuilder();
        boolean inItem = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                final String name = parser.getName();
                // item is the RSS form and entry the Atom form; either one starts a new record.
                if (name.equals("item") || name.equals("entry")) {
                    inItem = true;
                    itemHasPubDate = false;
                    entry.reset();
                }
                final Map<String, String> attributes = new HashMap<>();
                // Because namespace processing is off, attribute names keep their prefixes, which
                // is why xml:base can be looked up by that name.
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                // xml:base on any element, inside an item or not, overwrites the entry's xmlbase.
                if (attributes.containsKey("xml:base")) {
                    entry.setField("xmlbase", attributes.get("xml:base"));
                }
                // An element with no attributes, such as RSS's text link, has nothing to hand on.
                if (!attributes.isEmpty()) {
                    // The entry is passed along so that the handlers can write links and
                    // thumbnails into it.
                    root.startElement(name, attributes, entry);
                }
                open.push(name);
                text.setLength(0);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                final String name = open.pop();
                final String value = text.toString().trim();
                text.setLength(0);
                // The entry's values are written to the provider before the next item start resets
                // the entry.
                if (inItem && (name.equals("item") || name.equals("entry"))) {
                    inItem = false;
                    store();
                } else if (inItem && ITEM_FIELDS.containsKey(name) && !value.equals("")) {
                    final String key = ITEM_FIELDS.get(name);
                    // == works here because key is one of the interned string literals in
                    // ITEM_FIELDS, which is the same object as the literal "pubdate".
                    itemHasPubDate |= key == "pubdate";
                    entry.setField(key, value);
                } else if (!inItem && name.equals("url") && "image".equals(open.peek())) {
                    entry.setField("channel_image", value);
                }
            }
        }
    }

    /**
     * Inserts the finished item, or updates the stored one with the same guid (else link) when
     * updates are forced.
     */
    private void store() {
        // Content is chosen in this order: content:encoded, then Atom content, then description.
        // An RSS item that has only a description uses it for both content and summary.
        final String content = !entry.encoded.equals("") ? entry.encoded
                : !entry.content.equals("") ? entry.content : entry.description;
        // extractThumb is given the chosen content before thumb is read below.
        entry.extractThumb(content);
        // An item without a guid is matched by its link.
        final String key = !entry.guid.equals("") ? entry.guid : entry.link;
        final ContentValues values = new ContentValues();
        values.put("feed_id", entry.feedId);
        values.put("guid", key);
        values.put("title", entry.title);
        // The description, or else the content, is reduced by Jsoup to its plain text with the
        // markup removed.
        values.put("summary", Jsoup.parse(!entry.description.equals("") ? entry.description : content).text());
        values.put("link", entry.link);
        values.put("content", content);
        // updated is used only when the item gave no pubdate-type element, as in an Atom entry
        // that has only updated.
        values.put("pubdate", !itemHasPubDate && !entry.updated.equals("") ? entry.updated : entry.pubDate);
        values.put("thumb", entry.thumb);
        values.put("media_link", entry.mediaLink);

        // Rows are matched by feed and key together, so the same guid in two feeds gives two
        // separate rows.
        final Cursor cursor = entry.resolver.query(EntryUris.CONTENT_URI, new String[] {"_id"},
                "feed_id = ? AND guid = ?", new String[] {String.valueOf(entry.feedId), key}, null);
        try {
            if (!cursor.moveToFirst()) {
                entry.resolver.insert(EntryUris.CONTENT_URI, values);
            } else if (entry.forceUpdate) {
                entry.resolver.update(ContentUris.withAppendedId(EntryUris.CONTENT_URI, cursor.getLong(0)),
                        values, null, null);
            }
        } finally {
            cursor.close();
        }
    }
}
