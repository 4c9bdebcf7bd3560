/*
 * Gson adapter for java.sql.Timestamp that reuses whatever adapter the Gson instance has for
 * java.util.Date. Reading converts the Date result into a Timestamp through its millisecond value.
 * Writing hands the Timestamp, which is a Date subclass, straight to that adapter.
 */
package json.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != Timestamp.class) {
                return null;
            }
            
            // Fetched from the same Gson on each create call, so any custom Date adapter
            // registered on that Gson also shapes timestamps.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
            return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
        
    };
    
    public final TypeAdapter<Date> dateAdapter;
    
    public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }
    
    @Override
    public Timestamp read(JsonReader in) throws java.io.IOException {
        Date date = dateAdapter.read(in);
        // Null passes through as null; otherwise only millisecond precision survives the round
        // trip.
        return date != null ? new Timestamp(date.getTime()) : null;
    }
    
    @Override
    public void write(JsonWriter out, Timestamp value) throws java.io.IOException {
        dateAdapter.write(out, value);
    }
    
}
