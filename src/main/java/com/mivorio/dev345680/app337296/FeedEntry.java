package com.mivorio.dev345680.app337296;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Class to set the fields of each entry.
 */
public final class FeedEntry {
    ContentResolver resolver;
    String fetchedDate;
    String title;
    String link;
    String guid;
    String mediaLink;
    String thumb;
    String description;
    String content;
    String pubDate;
    String updated; // Atom 1.0 update date
    String encoded;
    String channelImage;
    long feedId;
    private String baseUrl;
    boolean cached;
    /** Set once a publication or update date has been read. */
    boolean hasDate;
    boolean valid;
    boolean forceUpdate = false;
    private String feedXmlBase; // Base of the feed's own URL, used for xml:base

    FeedEntry(final ContentResolver res, long feedId, boolean cache,
            boolean forceUpdate) {
        cached = cache;
        resolver = res;
        this.feedId = feedId;
        this.forceUpdate = forceUpdate;
        fetchedDate = DateUtils.currentDate();

        reset();
        feedXmlBase = "";
        channelImage = "";
    }

    public void reset() {
        title = "";
        guid = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = fetchedDate;
        updated = "";
        encoded = "";
        baseUrl = "";
        valid = true;
        hasDate = false;
    }

    public void setField(String localName, String result) {
        if (localName == "title") {
            this.title = result;
        } else if (localName == "guid") {
            this.guid = result;
        } else if (localName == "link") {
            if (result.startsWith("/"))
                result = result.substring(1);
            if (result != null) {
                if (!baseUrl.equals("")
                        && result.indexOf("http://") == -1 && result.indexOf("https://") == -1) {
                    link = (baseUrl + "/" + result);
                } else {
                    link = result;
                }
            }
            // Remove any null characters
            link = link.replaceAll("\u0000", "");
            // One last trim
            link = link.trim();
        } else if (localName == "media_link") {
            if (result.startsWith("/"))
                result = result.substring(1);
            if (result != null) {
                if (!baseUrl.equals("")
                        && result.indexOf("http://") == -1 && result.indexOf("https://") == -1) {
                    mediaLink = (baseUrl + "/" + result);
                } else {
                    mediaLink = result;
                }
            }
            // Remove any null characters
            mediaLink = mediaLink.replaceAll("\u0000", "");
        } else if (localName == "description") {
            if (!this.description.equals("")) {
                this.description = (this.description + " ");
            }
            this.description = (this.description + result);
        } else if (localName == "content") {
            if (!this.content.equals("")) {
                this.content = (this.content + " ");
            }
            this.content = (this.content + result);
        } else if (localName == "pubdate") {
            hasDate = true;
            this.pubDate = DateUtils.formatDate(result);
        } else if (localName == "updated") {
            hasDate = true;
            this.updated = DateUtils.formatDate(result);
        } else if (localName == "thumb") {
            this.thumb = result;
        } else if (localName == "encoded") {
            this.encoded = result;
        } else if (localName == "xmlbase") {
            // Relative xml:base values are combined with the current base,
            // or with the feed base when there is none yet; an absolute one replaces it.
            if (result.startsWith("/"))
                result = result.substring(1);
            if (result.endsWith("/"))
                result = result.substring(0, result.length() - 1);
            if (result.indexOf("http://") != -1 || result.indexOf("https://") != -1) {
                baseUrl = result;
            } else if (baseUrl.equals("")) {
                // Prefix with feed base
                if (!feedXmlBase.equals(""))
                    baseUrl = feedXmlBase + "/" + result;
                else
                    baseUrl = result;
            } else {
                baseUrl = (baseUrl + "/" + result);
            }
        } else if (localName == "feed_xmlbase") {
            // Take the base of the source of the feed, dropping a trailing file name
            int pos = result.lastIndexOf("/");
            if (pos > result.indexOf("//") + 1 && result.indexOf(".", pos) != -1)
                result = result.substring(0, pos);
            feedXmlBase = (result.endsWith("/")) ? result.substring(0,
                    result.length() - 1) : result;
        } else if (localName == "channel_image") {
            channelImage = result;
        }
    }

    /**
     * Takes the first img source of the HTML as thumbnail when none is set.
     * Returns whether a thumbnail was found by this call.
     */
    final boolean extractThumb(String result) {
        if (this.thumb == null || this.thumb.equals("")) {
            Document doc = Jsoup.parse(result);
            if (doc == null) {
                doc = Jsoup.parseBodyFragment(result);
            }
            if (doc != null) {
                Element thumbEle = doc.select("img").first();
                if (thumbEle != null)
                    this.thumb = thumbEle.attr("src");
            }
            if (this.thumb != null && !this.thumb.equals("")) {
                return true;
            }
        }
        return false;
    }
}
