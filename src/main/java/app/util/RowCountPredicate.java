package app.util;

import android.database.Cursor;

import androidx.compose.ui.platform.s3_2;

import k0.i_2;

import k0.p2_2;

import p1.e_2$a_2$e;

public final class RowCountPredicate implements g9.y_2.a_2 {
    public static int checkedValue(int arg) {
        switch (arg) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw null;
        }
    }

    public static p2_2 createHolder(i_2 source, s3_2 platformValue, e_2$a_2$e action, i_2 target) {
        g.c_2.h(source, platformValue, action);
        source.h();
        return new p2_2<>(target);
    }

    @Override // g9.y_2.a_2
    public Object apply(Object obj) {
        return ((Cursor) obj).getCount() > 0;
    }
}
