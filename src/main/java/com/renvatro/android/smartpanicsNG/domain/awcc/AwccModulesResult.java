package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The account modules the user may open (/Rest/Security/Modules/11/Security): {"modules":[..]}.
 */
public class AwccModulesResult {

    @SerializedName("modules")
    private List<AwccModule> modules;

    public List<AwccModule> getModules() {
        return modules;
    }
}
