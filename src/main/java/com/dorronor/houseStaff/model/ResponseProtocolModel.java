/*
 * Adds a protocol payload to the shared error, message and status fields.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class ResponseProtocolModel extends SharedResponse implements Serializable {
    private ProtocolInfo data;

    public ResponseProtocolModel.ProtocolInfo getData() {
        return data;
    }

    public void setData(ResponseProtocolModel.ProtocolInfo data) {
        this.data = data;
    }

    /**
     * Four public strings read directly without accessors; each is null when absent.
     */
    public static class ProtocolInfo {

        public String protocol;
        public String privacy_protocol;
        public String privacy_policy;
        public String privacy_protocol_content;
    }
}
