// Stand-in for the Qiyu customer-service SDK's ProductDetail: the product a conversation is about
// (the code only passes it along).
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
