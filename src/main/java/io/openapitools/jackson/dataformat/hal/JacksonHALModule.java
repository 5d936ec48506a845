/*
 * A Jackson module, registered under its own name and the package version, that adds HAL-aware
 * bean serializer and deserializer modifiers. Any ObjectMapper that registers it routes bean
 * handling through those modifiers.
 */
package io.openapitools.jackson.dataformat.hal;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

import io.openapitools.jackson.dataformat.hal.deser.HALBeanDeserializerModifier;
import io.openapitools.jackson.dataformat.hal.ser.HALBeanSerializerModifier;

public class JacksonHALModule extends SimpleModule {

    public JacksonHALModule() {
        super("JacksonHALModule", PackageVersion.VERSION);
    }

    @Override
    public void setupModule( Module.SetupContext context ) {

        context.addBeanSerializerModifier( new HALBeanSerializerModifier() );
        context.addBeanDeserializerModifier( new HALBeanDeserializerModifier() );


    }

}
