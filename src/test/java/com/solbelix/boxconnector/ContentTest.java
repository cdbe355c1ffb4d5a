/*
 * Checks Content.getContentList, which turns a JSON array of item objects into Content objects.
 * The first test pins how each key reaches its getter, including the large thumbnail taking the
 * place of the small one and absent or JSON-null keys coming back as Java null; the second covers
 * null and empty input.
 */
package com.solbelix.boxconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;

public class ContentTest {

    @Test
    public void largeThumbnailWinsAndMissingOrNullKeysStayNull() throws Exception {
        ArrayList<Content> items = Content.getContentList(new JSONArray("["
                + "{\"Title\":\"A\",\"Thumbnail\":\"small\",\"Thumbnail_Large\":\"large\",\"Content\":\"link\",\"Description\":\"d\"},"
                + "{\"Title\":\"B\",\"Thumbnail\":\"small\",\"Content\":null},"
                + "{\"Thumbnail\":\"t\",\"Content\":\"c\",\"Description\":\"e\"}]"));
        assertEquals(3, items.size());
        // Item A has both thumbnails, and getThumbnail returns the large one.
        assertEquals("large", items.get(0).getThumbnail());
        assertEquals("large", items.get(0).getThumbnailLarge());
        assertEquals("link", items.get(0).getContent());
        assertEquals("d", items.get(0).getDescription());
        assertEquals("B", items.get(1).getTitle());
        assertEquals("small", items.get(1).getThumbnail());
        // Item B's explicit null Content and its missing keys all read as null, not as the text
        // "null".
        assertNull(items.get(1).getThumbnailLarge());
        assertNull(items.get(1).getContent());
        assertNull(items.get(1).getDescription());
        // Item C has no Title key, and the rest of its fields still parse.
        assertNull(items.get(2).getTitle());
        assertEquals("t", items.get(2).getThumbnail());
        assertEquals("c", items.get(2).getContent());
        assertEquals("e", items.get(2).getDescription());
    }

    @Test
    public void nullOrEmptyArrayGivesAnEmptyList() {
        // A null array gives an empty list rather than an exception.
        assertTrue(Content.getContentList(null).isEmpty());
        assertTrue(Content.getContentList(new JSONArray()).isEmpty());
    }
}
