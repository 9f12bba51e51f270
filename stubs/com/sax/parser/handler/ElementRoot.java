package com.sax.parser.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside SAX helper library, which no registry serves: keeps the attribute
 * handlers by element name and hands each started element's attributes to them.
 */
public class ElementRoot {

    private final Map<String, List<AttributeHandler>> handlers = new HashMap<>();

    void register(String elementName, AttributeHandler handler) {
        List<AttributeHandler> list = handlers.get(elementName);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(elementName, list);
        }
        list.add(handler);
    }

    /**
     * For each handler of the element, as its qualified name is written, reports every attribute
     * that the handler asked for in order, with null for an absent one.
     */
    public void startElement(String qName, Map<String, String> attributes, Object userData) {
        final List<AttributeHandler> list = handlers.get(qName);
        if (list == null) {
            return;
        }
        for (AttributeHandler handler : list) {
            for (int i = 0; i < handler.children.length; i++) {
                handler.onAttribute(i, attributes.get(handler.children[i]), userData);
            }
        }
    }
}
