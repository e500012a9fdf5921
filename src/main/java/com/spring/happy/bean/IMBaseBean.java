/*
 * Generic message wrapper; type has no getter, so only body can be read.
 */
package com.spring.happy.bean;

public class IMBaseBean<T> {
    private String type;
    private T body;

    public T getBody() {
        return body;
    }
}
