package y6;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import okio.Buffer;

/**
 * Stand-in for the obfuscated name of Lottie's JsonReader, for CrashlyticsHelper; hands on to
 * Lottie's reader. G() is the next token's ordinal plus one (1 = BEGIN_ARRAY, 7 = NUMBER), d()/g()
 * begin/end an array, A() reads a number. Errors come as b_2.
 */
public final class c_2 {
    private final JsonReader reader;

    public c_2(String json) {
        reader = JsonReader.of(new Buffer().writeUtf8(json));
    }

    public int G() throws b_2 {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException | RuntimeException e) {
            throw new b_2(e);
        }
    }

    public void d() throws b_2 {
        try {
            reader.beginArray();
        } catch (IOException | RuntimeException e) {
            throw new b_2(e);
        }
    }

    public double A() throws b_2 {
        try {
            return reader.nextDouble();
        } catch (IOException | RuntimeException e) {
            throw new b_2(e);
        }
    }

    public void g() throws b_2 {
        try {
            reader.endArray();
        } catch (IOException | RuntimeException e) {
            throw new b_2(e);
        }
    }
}
