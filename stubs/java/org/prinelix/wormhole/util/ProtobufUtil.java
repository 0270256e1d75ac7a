// Stand-in for org.prinelix.wormhole (the maker's RPC library, not available): protobuf helpers.
package org.prinelix.wormhole.util;

import com.google.protobuf.Message;

public class ProtobufUtil {
    /** Sets the field with that number to value; a null value leaves the builder unchanged. */
    public static void setFieldIfNotNull(Message.Builder builder, int fieldNumber, Object value) {
        if (value != null) {
            builder.setField(builder.getDescriptorForType().findFieldByNumber(fieldNumber), value);
        }
    }
}
