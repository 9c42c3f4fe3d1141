/*
 * Immutable two-value holder with value-based equality and hashing; Gson writes the fields as "a"
 * and "b" and also accepts "first" and "second" when reading.
 */
package com.lg.ndownload;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Pair<F, S> {
    @SerializedName(value = "a", alternate = "first")
    public final F first;
    @SerializedName(value = "b", alternate = "second")
    public final S second;

    public Pair(F first, S second) {
        super();
        this.first = first;
        this.second = second;

    }

    public static <A, B> Pair<A, B> of(A a, B b){
        return  new Pair<>(a, b);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Pair) {
            return Objects.equals(((Pair<?, ?>) other).first, first) && Objects.equals(((Pair<?, ?>) other).second, second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0; equal components cancel, so Pair.of("k",
        // "k") hashes to 0.
        return  (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        // Pair.of(1, 2) prints as Pair{1 2}.
        return "Pair{" + ((first == null) ? "null" : first.toString()) + " " + ((second == null) ? "null" : second.toString()) + "}";
    }
}
