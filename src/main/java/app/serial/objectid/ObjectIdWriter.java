package app.serial.objectid;

import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.SerializableString;

/**
 * Holds the object identifier generated for a single value during
 * serialization and tracks whether that identifier has already been written.
 */
public final class ObjectIdWriter
{
    /**
     * Generator used for creating Object Identifiers.
     */
    public final ObjectIdGenerator<?> idGenerator;

    public Object objectId;

    /**
     * Flag used to indicate that the identifier has been
     * written so we know whether need to write it using just
     * reference (ID) or full value.
     */
    public boolean idWritten = false;

    public ObjectIdWriter(ObjectIdGenerator<?> generator) {
        idGenerator = generator;
    }

    /**
     * The id is generated once per writer and then reused; later calls return it even if passed a
     * different bean.
     */
    public Object generateIdIfAbsent(Object bean) {
        if (objectId == null) {
            objectId = idGenerator.generateId(bean);
        }
        return objectId;
    }

    public void writeAsField(JsonGenerator gen, SerializerProvider provider, com.fasterxml.jackson.databind.ser.impl.ObjectIdWriter state)
        throws IOException
    {
        // The flag is set before anything is output, so every later writeIfPresent call emits a
        // reference for this value, whatever this call managed to write.
        idWritten = true;
        final boolean ids = gen.canWriteObjectId();

        if (ids) {
            // A null id is passed through as null rather than as the text "null".
            gen.writeObjectId((objectId == null) ? null : objectId.toString());
        } else {
            // without native ids, name is required
            final SerializableString propName = state.propertyName;
            if (propName != null) {
                gen.writeFieldName(propName);
                state.serializer.serialize(objectId, gen, provider);
            }
        }
    }

    public boolean writeIfPresent(JsonGenerator gen, SerializerProvider provider, com.fasterxml.jackson.databind.ser.impl.ObjectIdWriter state)
        throws IOException
    {
        if (objectId != null) {
            // Without an id this returns false and the caller writes the full value; once the id
            // is written, or always-as-id is set, only a reference goes out.
            if (idWritten || state.alwaysAsId) {
                if (gen.canWriteObjectId()) {
                    gen.writeObjectRef(objectId.toString());
                } else {
                    state.serializer.serialize(objectId, gen, provider);
                }
                return true;
            }
        }
        return false;
    }
}
