/*
 * Feeds order and line rows through each strategy and checks which orders and lines are kept.
 */
package com.drametro.flatgraph.engine;

import static org.junit.Assert.*;

import com.drametro.flatgraph.annotation.*;
import java.util.*;
import org.junit.Test;

/** Maps order and line rows under each NullIdStrategy. */
public class FlatGraphMapperTest {
    static class Order {
        private Long id;
        private List<Line> lines = new ArrayList<>();
    }

    static class Line {
        private Long id;
    }

    record Row(@ParentField(field = "id", target = Order.class) Long orderId,
            @ChildField(field = "lines", target = Line.class, parent = Order.class) Long id) {
    }

    @Test
    public void mapsNullIdsByStrategy() throws Exception {
        var rows = List.of(new Row(1L, 8L), new Row(1L, 9L), new Row(2L, null), new Row(null, 1L));
        List<Order> orders = FlatGraphMapper.map(rows, NullIdStrategy.SKIP);
        // SKIP drops the null-ID order from roots and the null-ID line from order 2.
        assertEquals(2, orders.size());
        assertEquals(9L, (long) orders.get(0).lines.get(1).id);
        assertTrue(orders.get(1).lines.isEmpty());
        // ALLOW_NULL_ID keeps the null-ID order as a third root; THROW fails at the null line ID.
        assertEquals(3, FlatGraphMapper.map(rows, NullIdStrategy.ALLOW_NULL_ID).size());
        assertThrows(IllegalStateException.class, () -> FlatGraphMapper.map(rows, NullIdStrategy.THROW));
    }
}
