package json.sqltypes;

import jsonbind.GsonHelper;
import jsonbind.TypeAdapter;
import jsonbind.TypeAdapterFactory;

import java.sql.Timestamp;
import java.util.Date;

import typetoken.TypeToken;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

/**
 * Delegates to the java.util.Date adapter, so timestamps share its text format and null handling.
 */
public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(GsonHelper gson, TypeToken<T> type) {
            if (type.rawType != Timestamp.class) {
                return null;
            }
            
            // The Date adapter is looked up once per factory call.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(new TypeToken<>(Date.class));
            return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
        
    };
    
    public final TypeAdapter<Date> dateAdapter;
    
    public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }
    
    @Override
    public Timestamp read(JsonReader in) {
        Date date = dateAdapter.read(in);
        // Rebuilding from getTime() keeps milliseconds only. Finer nanos are not restored.
        return date != null ? new Timestamp(date.getTime()) : null;
    }
    
    @Override
    public void write(JsonWriter out, Timestamp value) {
        // Timestamp extends java.util.Date, so it passes to the Date adapter directly.
        dateAdapter.write(out, value);
    }
    
}
