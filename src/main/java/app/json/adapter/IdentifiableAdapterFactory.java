package app.json.adapter;

import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableProducer;
import com.dalrimex.models.IdentifiableProducerFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class IdentifiableAdapterFactory implements TypeAdapterFactory
{
  @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken)
  {
    // Returning null tells Gson this factory does not handle the type, so other adapters are
    // tried.
    if (!Identifiable.class.isAssignableFrom(typeToken.getRawType())) {
      return null;
    }

    // An Identifiable registers its producer when its class initializes, which may not have
    // happened yet (e.g. a file read before any Operation was used): initialize it first.
    try {
      Class.forName(typeToken.getRawType().getName(), true, typeToken.getRawType().getClassLoader());
    }
    catch (ClassNotFoundException e) {
      return null;
    }

    final IdentifiableProducer producer = IdentifiableProducerFactory.getProducer(
        typeToken.getType());

    // Identifiable types without a producer also get null and fall back to Gson's defaults.
    return producer != null ? new IdentifiableAdapter<>(producer) : null;
  }
}
