package com.jgoodies.usagestats;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A full top list keeps the entries with the largest keys. */
class TopListTest {

    @Test
    void aFullListRejectsAKeyBelowItsSmallestWhateverTheComparisonsSize() {
        TopList list = new TopList(2);
        list.offer("m", "m");
        list.offer("z", "z");
        list.offer("a", "a");                       // "a".compareTo("m") is -12
        List<Object> kept = new ArrayList<>();
        list.iterator().forEachRemaining(kept::add);
        assertEquals(List.of("z", "m"), kept);
    }
}
