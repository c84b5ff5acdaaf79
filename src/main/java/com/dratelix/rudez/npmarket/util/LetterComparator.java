/*
 * Orders contacts by the upper-cased first character of their key, so "bob" sorts after "Alice".
 * Later characters are ignored, and a null on either side compares as equal.
 */
package com.dratelix.rudez.npmarket.util;

import com.dratelix.rudez.npmarket.mvp.model.ContactModel;

import java.util.Comparator;

public class LetterComparator implements Comparator<ContactModel> {
    @Override
    public int compare(ContactModel lhs, ContactModel rhs) {
        if (lhs != null && rhs != null){
            String lhsSortLetters = lhs.getKey().substring(0, 1).toUpperCase();
            String rhsSortLetters = rhs.getKey().substring(0, 1).toUpperCase();
            return lhsSortLetters.compareTo(rhsSortLetters);

        }

        return 0;
    }
}
