/*
 * Reads and writes JSON with Gson, registering a Date adapter and an Identifiable adapter factory.
 * A new Gson is built for each call, so no state is shared between calls.
 */
package app.json;

import app.json.adapter.DateAdapter;
import app.json.adapter.IdentifiableAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.util.Date;

public final class JsonUtils
{
  private static Gson createGson()
  {
    final GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
    // The factory only yields adapters for Identifiable types with a registered producer.
    gsonBuilder.registerTypeAdapterFactory(new IdentifiableAdapterFactory());
    return gsonBuilder.create();
  }

    public static <T> T fromJson(final Reader reader, final Class<T> type)
  {
    return createGson().fromJson(reader, type);
  }

  public static void toJson(final Object src, final Appendable writer)
  {
    createGson().toJson(src, writer);
  }
}
