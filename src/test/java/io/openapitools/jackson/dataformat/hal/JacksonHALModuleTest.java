/*
 * Serializes an annotated order through Jackson with JacksonHALModule registered. It checks that
 * the link and the embedded item land under the HAL _links and _embedded keys while plain fields
 * stay at the top level, then reads the JSON back into the same classes.
 */
package io.openapitools.jackson.dataformat.hal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.openapitools.jackson.dataformat.hal.annotation.EmbeddedResource;
import io.openapitools.jackson.dataformat.hal.annotation.Link;
import io.openapitools.jackson.dataformat.hal.annotation.Resource;

import org.junit.jupiter.api.Test;

class JacksonHALModuleTest {

    /**
     * The classes are static nested with public fields, so Jackson can create them and fill them
     * without setters.
     */
    @Resource
    public static class Order {
        public String name;
        @Link
        public HALLink self;
        @EmbeddedResource
        public Item item;
    }

    @Resource
    public static class Item {
        public String code;
    }

    @Test
    void roundTripsLinksAndEmbedded() throws Exception {
        ObjectMapper mapper = new ObjectMapper().registerModule(new JacksonHALModule());
        Order order = new Order();
        order.name = "table 4";
        order.self = new HALLink.Builder("/orders/4").build();
        order.item = new Item();
        order.item.code = "A12";

        String json = mapper.writeValueAsString(order);
        JsonNode tree = mapper.readTree(json);
        // JSON Pointer paths address the HAL layout, and the raw JSON is passed as the failure
        // message so a wrong layout shows in the report.
        assertEquals("/orders/4", tree.at("/_links/self/href").asText(), json);
        assertEquals("A12", tree.at("/_embedded/item/code").asText(), json);
        assertEquals("table 4", tree.get("name").asText(), json);

        // Reading back checks that the module maps _links and _embedded onto the annotated fields
        // again.
        Order back = mapper.readValue(json, Order.class);
        assertEquals("table 4", back.name);
        assertEquals("/orders/4", back.self.getHref());
        assertEquals("A12", back.item.code);
    }
}
