package com.gh.gamecenter.entity

import br.c_2
import java.util.ArrayList

class NewSettingsEntity(
    @c_2("install_model") var installModel: InstallModel? = null
) {
    /**
     * Each list defaults to empty but is nullable, so an explicit JSON null still has to be
     * handled by readers.
     */
    class InstallModel(
        var status: String = "",
        var packages: ArrayList<String>? = arrayListOf(),
        @c_2("white_list") var whiteList: ArrayList<String>? = arrayListOf(),
        @c_2("packages_regex") var regexPackages: ArrayList<String>? = arrayListOf()
    )
}
