package pj;

import types.ConcreteType;
import types.TypeModel;

/** Stand-in for kotlin-reflect's FlexibleTypeDeserializer, under its shrunk name, for androidx/activity/p_2.kt. */
public interface v_2 {
    TypeModel b(xi.p_2 proto, String flexibleId, ConcreteType lowerBound, ConcreteType upperBound);
}
