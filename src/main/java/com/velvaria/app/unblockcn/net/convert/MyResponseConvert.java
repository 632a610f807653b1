/*
 * Turns a response body into a typed object by streaming its characters through a Gson reader into
 * the given type adapter. Any read failure comes back as an IOException that wraps the cause.
 */
package com.velvaria.app.unblockcn.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyResponseConvert<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyResponseConvert(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T result = null;
        try {
            result = adapter.read(jsonReader);
        } catch (Exception e) {
            //服务器异常时，这里异常,不返回数据; the caller is told the failure
            throw new IOException(e);
        } finally {
            // Runs on success and on failure alike, so the body is released even when parsing
            // throws.
            value.close();
        }
        return result;
    }
}
