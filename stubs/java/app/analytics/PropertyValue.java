package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for the measurement SDK's user attribute parcel: a named string value set at a time. */
public final class PropertyValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PropertyValue> CREATOR = new Parcelable.Creator<PropertyValue>() {
        @Override
        public PropertyValue createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String name = null;
            String value = null;
            long setTimestamp = 0L;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 2: name = SafeParcelReader.createString(parcel, header); break;
                    case 3: value = SafeParcelReader.createString(parcel, header); break;
                    case 4: setTimestamp = SafeParcelReader.readLong(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PropertyValue(name, value, setTimestamp);
        }

        @Override
        public PropertyValue[] newArray(int size) {
            return new PropertyValue[size];
        }
    };

    public final String name;
    public final String value;
    public final long setTimestamp;

    public PropertyValue(String name, String value, long setTimestamp) {
        this.name = name;
        this.value = value;
        this.setTimestamp = setTimestamp;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, name, false);
        SafeParcelWriter.writeString(out, 3, value, false);
        SafeParcelWriter.writeLong(out, 4, setTimestamp);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
