/*
 * Plain data holder with public fields: a code, a message and one nested entity of four strings.
 */
package com.norlerix.smurfsclient.AutoUpdate;

public class UpdateMessage {

    public String CODE;
    public String MSG;
    public UpdateEntity RESULT;

    public static class UpdateEntity {
        public String title;
        public String url;
        public String version;
        public String type;
    }
}
