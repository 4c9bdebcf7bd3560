// Stand-in for Firebase A/B Testing's FirebaseABTesting (firebase-abt is not served): keeps the running experiments.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    public void replaceAllExperiments(List<Map<String, String>> replacementExperiments) throws AbtException {
        if (replacementExperiments == null) {
            throw new AbtException("The replacementExperiments list is null.");
        }
        experiments.clear();
        experiments.addAll(replacementExperiments);
    }
}
