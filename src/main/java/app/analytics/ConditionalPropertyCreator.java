package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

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
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean active = false;

        while (parcel.dataPosition() < end) {
            int parcelData = parcel.readInt();
            switch ((char) parcelData) {
                case '\n':
                    timedOutEvent = ParcelReader.createParcelable(parcel, parcelData, EventParcel.CREATOR);
                    break;
                case '\f':
                    expiredEvent = ParcelReader.createParcelable(parcel, parcelData, EventParcel.CREATOR);
                    break;
                case '\t':
                    triggerTimeout = ParcelReader.readLong(parcel, parcelData);
                    break;
                case '\b':
                    triggerEvent = ParcelReader.createParcelable(parcel, parcelData, EventParcel.CREATOR);
                    break;
                case '\u0007':
                    origin = ParcelReader.createString(parcel, parcelData);
                    break;
                case '\u0006':
                    active = ParcelReader.readBoolean(parcel, parcelData);
                    break;
                case '\u0005':
                    creationTimestamp = ParcelReader.readLong(parcel, parcelData);
                    break;
                case '\u0004':
                    value = ParcelReader.createParcelable(parcel, parcelData, PropertyValue.CREATOR);
                    break;
                case '\u0003':
                    name = ParcelReader.createString(parcel, parcelData);
                    break;
                case '\u0002':
                    packageName = ParcelReader.createString(parcel, parcelData);
                    break;
                case '\u000b':
                    timeToLive = ParcelReader.readLong(parcel, parcelData);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, parcelData);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ConditionalProperty(packageName, name, value, creationTimestamp, active, origin, triggerEvent, triggerTimeout, timedOutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConditionalProperty[size];
    }
}
