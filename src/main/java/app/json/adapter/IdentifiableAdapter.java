/*
 * Writes an Identifiable as its integer id and reads it back by asking the producer for the object
 * with that id. JSON null maps to Java null in both directions.
 */
package app.json.adapter;

import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableProducer;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IdentifiableAdapter <T extends Identifiable> extends TypeAdapter<T>
{
  private final IdentifiableProducer<T> producer;

  public IdentifiableAdapter(final IdentifiableProducer<T> producer)
  {
    this.producer = producer;
  }

  @Override public T read(final JsonReader in)
      throws IOException
  {
    // The null token must be consumed with nextNull, or the reader would stay stuck on it.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // nextInt throws if the token is not an integer; the producer always gets null as its second
    // argument.
    return producer.getValue(in.nextInt(), null);
  }

  @Override public void write(final JsonWriter out, final T identifiable)
      throws IOException
  {
    if (identifiable == null) {
      out.nullValue();
    } else {
      out.value(identifiable.getId());
    }
  }
}
