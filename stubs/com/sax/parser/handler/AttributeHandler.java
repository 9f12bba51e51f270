package com.sax.parser.handler;

/**
 * Stand-in for the outside SAX helper library, which no registry serves: a handler for the named
 * attributes of one element, registered on its root when built.
 */
public abstract class AttributeHandler {

    final String[] children;

    public AttributeHandler(ElementRoot root, String localName, String... children) {
        this.children = children;
        root.register(localName, this);
    }

    /**
     * Called with the index of the attribute name among the children and its value, or null.
     */
    public abstract void onAttribute(int index, String value, Object userData);
}
