/*
 * Each constant's status text is identical to its own name, so valueOf on a stored status text
 * returns its constant.
 */
package download2

/**
 * 下载任务在界面与下载服务之间传递的状态，status 为保存与上报时使用的文字值。
 */
enum class DownloadStatus(val status: String) {
    add("add"),
    subscribe("subscribe"),
    download("download"),
    downloading("downloading"),
    waiting("waiting"),
    pause("pause"),
    resume("resume"),
    cancel("cancel"),
    delete("delete"),
    done("done"),
    timeout("timeout"),
    neterror("neterror"),
    diskioerror("diskioerror"),
    diskisfull("diskisfull"),
    overflow("overflow"),
    hijack("hijack"),
    notfound("notfound"),
    redirected("redirected"),
    uncertificated("uncertificated"),
    unqualified("unqualified"),
    unavailable("unavailable"),
    banned("banned"),
    isCertificating("isCertificating"),
    /**
     * The semicolon ends the constant list; the enum holds 24 states and no other members.
     */
    resourceUnavailable("resourceUnavailable");
}
