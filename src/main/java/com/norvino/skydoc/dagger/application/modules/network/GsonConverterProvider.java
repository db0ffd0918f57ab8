/*
 * Declares a singleton-scoped Dagger binding for a GsonConverterFactory whose Gson uses custom
 * converters for User and for List<Document>.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvino.skydoc.data.documents.remote.json.DocumentsConverter;
import com.norvino.skydoc.data.user.remote.json.UserConverter;
import com.norvino.skydoc.models.documents.Document;
import com.norvino.skydoc.models.user.User;

import dagger.Provides;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Singleton;

import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class GsonConverterProvider {
  @Provides
  @Singleton
  public static GsonConverterFactory providesGsonConverter() {
    // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
    // drop. The converter is therefore registered for List<Document> itself rather than for every
    // List.
    final Type documentListType = new TypeToken<List<Document>>() {
    }.getType();

    final GsonBuilder builder = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(User.class, new UserConverter())
            .registerTypeAdapter(documentListType, new DocumentsConverter());

    return GsonConverterFactory.create(builder.create());
  }
}
