package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String packageName = null;
        String name = null;
        PropertyValue value = null;
        String origin = null;
        long creationTimestamp = 0L;
        long triggerTimeout = 0L;
        EventParcel triggerEvent = null;
        EventParcel timedOutEvent = null;
        EventParcel expiredEvent = null;
        long timeToLive = 0L;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean active = false;

        while (parcel.dataPosition() < end) {
            int parcelData = parcel.readInt();
            switch ((char) parcelData) {
                case '\n':
                    timedOutEvent = SafeParcelReader.createParcelable(parcel, parcelData, EventParcel.CREATOR);
                    break;
                case '\f':
                    expiredEvent = SafeParcelReader.createParcelable(parcel, parcelData, EventParcel.CREATOR);
                    break;
                case '\t':
                    triggerTimeout = SafeParcelReader.readLong(parcel, parcelData);
                    break;
                case '\b':
                    triggerEvent = SafeParcelReader.createParcelable(parcel, parcelData, EventParcel.CREATOR);
                    break;
                case '\u0007':
                    origin = SafeParcelReader.createString(parcel, parcelData);
                    break;
                case '\u0006':
                    active = SafeParcelReader.readBoolean(parcel, parcelData);
                    break;
                case '\u0005':
                    creationTimestamp = SafeParcelReader.readLong(parcel, parcelData);
                    break;
                case '\u0004':
                    value = SafeParcelReader.createParcelable(parcel, parcelData, PropertyValue.CREATOR);
                    break;
                case '\u0003':
                    name = SafeParcelReader.createString(parcel, parcelData);
                    break;
                case '\u0002':
                    packageName = SafeParcelReader.createString(parcel, parcelData);
                    break;
                case '\u000b':
                    timeToLive = SafeParcelReader.readLong(parcel, parcelData);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parcelData);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConditionalProperty(packageName, name, value, creationTimestamp, active, origin, triggerEvent, triggerTimeout, timedOutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConditionalProperty[size];
    }
}
