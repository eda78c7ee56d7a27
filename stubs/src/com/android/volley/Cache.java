// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley;

import java.util.Map;

/** Only the entry type; this replacement keeps no cache. */
public interface Cache {
    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders;
    }
}
