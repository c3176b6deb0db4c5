/*
 * Creates RequestBuilder2 instances; PayFactory passes one to the processor it builds.
 */
package com.meizu.flyme.indpay.process.base.request.api;

public interface RequestBuilderFactory {
    RequestBuilder2 createBuilder();
}
