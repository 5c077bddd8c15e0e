/*
 * Holds a conditional user property: its package, name and value, creation time, active flag and
 * origin. It also holds a trigger event with its timeout, an event for that timeout, and a
 * time-to-live with an event for expiry. writeToParcel encodes each field under ids 2 to 12 with
 * SafeParcelWriter, and ConditionalPropertyCreator decodes them by the same ids.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConditionalProperty extends AbstractSafeParcelable {

public static final Parcelable.Creator<ConditionalProperty> CREATOR = new ConditionalPropertyCreator();
public EventParcel timedOutEvent;
public PropertyValue value;
public String origin;
public final EventParcel triggerEvent;
public final EventParcel expiredEvent;
public String name;
public long creationTimestamp;
public String packageName;
public boolean active;
public long triggerTimeout;
public final long timeToLive;

/**
 * Copies field by field, so the PropertyValue and EventParcel objects are shared with the source
 * rather than duplicated. A null source fails the precondition check.
 */
public ConditionalProperty(ConditionalProperty conditionalProperty) {
    Preconditions.checkNotNull(conditionalProperty);
    this.packageName = conditionalProperty.packageName;
    this.name = conditionalProperty.name;
    this.value = conditionalProperty.value;
    this.creationTimestamp = conditionalProperty.creationTimestamp;
    this.active = conditionalProperty.active;
    this.origin = conditionalProperty.origin;
    this.triggerEvent = conditionalProperty.triggerEvent;
    this.triggerTimeout = conditionalProperty.triggerTimeout;
    this.timedOutEvent = conditionalProperty.timedOutEvent;
    this.timeToLive = conditionalProperty.timeToLive;
    this.expiredEvent = conditionalProperty.expiredEvent;
}

@Override
public final void writeToParcel(Parcel out, int flags) {
    // The returned start position lets finishObjectHeader write the object's total length, which
    // the reader then uses as its end bound.
    int start = SafeParcelWriter.beginObjectHeader(out);
    // With the last argument false, a null string or parcelable is left out of the parcel, so the
    // reader keeps its null default for that field.
    SafeParcelWriter.writeString(out, 2, this.packageName, false);
    SafeParcelWriter.writeString(out, 3, this.name, false);
    SafeParcelWriter.writeParcelable(out, 4, this.value, flags, false);
    SafeParcelWriter.writeLong(out, 5, this.creationTimestamp);
    SafeParcelWriter.writeBoolean(out, 6, this.active);
    SafeParcelWriter.writeString(out, 7, this.origin, false);
    SafeParcelWriter.writeParcelable(out, 8, this.triggerEvent, flags, false);
    SafeParcelWriter.writeLong(out, 9, this.triggerTimeout);
    SafeParcelWriter.writeParcelable(out, 10, this.timedOutEvent, flags, false);
    SafeParcelWriter.writeLong(out, 11, this.timeToLive);
    SafeParcelWriter.writeParcelable(out, 12, this.expiredEvent, flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
}

/**
 * The argument order follows field ids 2 to 12, matching the call in ConditionalPropertyCreator.
 */
public ConditionalProperty(String packageName, String name, PropertyValue value, long creationTimestamp, boolean active, String origin, EventParcel triggerEvent, long triggerTimeout, EventParcel timedOutEvent, long timeToLive, EventParcel expiredEvent) {
    this.packageName = packageName;
    this.name = name;
    this.value = value;
    this.creationTimestamp = creationTimestamp;
    this.active = active;
    this.origin = origin;
    this.triggerEvent = triggerEvent;
    this.triggerTimeout = triggerTimeout;
    this.timedOutEvent = timedOutEvent;
    this.timeToLive = timeToLive;
    this.expiredEvent = expiredEvent;
}}
