// Stand-in for the Qiyu customer-service SDK's ConsultSource: where a service conversation was
// started from (page uri, title, custom text) and the product it is about.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
