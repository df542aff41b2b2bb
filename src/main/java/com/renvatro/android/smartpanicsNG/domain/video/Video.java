/*
 * Holds one camera entry's data and builds its playback address. The two vendor setters compose a
 * stream URL with the user and password embedded in it. The D-Guard setter also stores a Base64
 * "user:password" token. setIdVideo derives cameraType from the numeric video id, and
 * setCameraType can override it afterwards. VideoView reads the package-private name field
 * directly and plays whatever getStream returns.
 */
package com.renvatro.android.smartpanicsNG.domain.video;

import com.renvatro.android.smartpanicsNG.utils.Base64;

public class Video {

    public static final String KEY_LIST = "com.smartpanics.android.codigovioleta.videolist";

    public static final int TYPE_HIKVISION = 1;
    public static final int TYPE_DGUARD = 2;
    public static final int TYPE_GENERIC = 0;
    public static final int TYPE_UNKNOWN = -1;

    private String description;
    private String linkDSS;
    private String stream;
    private Long idCuenta;
    private int idVideo;
    private String dGuardAuth;
    private String id;
    /**
     * Stays -1 until setVideoUid is called.
     */
    private int videoUid = -1;
    String name;
    boolean isHeader = false;
    /**
     * Defaults to -1, the same value as TYPE_UNKNOWN, so an instance whose setIdVideo was never
     * called reports an unknown type.
     */
    private int cameraType = -1;
    private String cLink;


    public void setDGuardValues(String host,
                         String port,
                         String id,
                         String user,
                         String password) {
        // Replaces stream with an HTTP URL that carries the credentials before the host. The path
        // is camera.cgi with the given id as the camera parameter, followed by fixed 640x480,
        // quality 50 and jpg query values.
        this.stream = "http://"+
                user+":"+
                password+"@"+
                host+":"+
                port+"/camera.cgi?camera="+
                id+"&resolucao=640x480&qualidade=50&formato=jpg";
        // Also keeps the credentials as a Base64 token of "user:password", the form an HTTP Basic
        // Authorization header uses. This is the only place dGuardAuth is assigned, so instances
        // not set up through this method return null from getDGuardAuth.
        this.dGuardAuth = Base64.encodeBytes((user+":"+password).getBytes());

    }

    public void setHikvisionValues(String host,
                            String port,
                            String user,
                            String password,
                            String channel,
                            String codec) {
        // Overwrites stream with an RTSP URL and leaves dGuardAuth untouched. Codec "H" selects
        // the h264 path segment and any other value selects MPEG-4, so channel 1 with codec H ends
        // in /h264/ch1/sub/av_stream. A null codec throws NullPointerException from equals.
        this.stream = "rtsp://"+
                user+":"+
                password+"@"+
                host+":"+
                port+"/"+
                (codec.equals("H")? "h264" : "MPEG-4")+"/"+
                "ch"+channel+"/sub/av_stream";
    }

    public String getDGuardAuth() {
        return dGuardAuth;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setId(String id) {
        this.id = id;

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkDSS() {
        return linkDSS;
    }

    public void setLinkDSS(String linkDSS) {
        this.linkDSS = linkDSS;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public Long getIdCuenta() {
        return idCuenta;
    }

    public void setIdCuenta(Long idCuenta) {
        this.idCuenta = idCuenta;
    }

    public int getIdVideo() {
        return idVideo;
    }

    public void setIdVideo(int idVideo) {
        this.idVideo = idVideo;

        // Each call recomputes cameraType from the id: 24 maps to D-Guard, 30 to Hikvision, 22 to
        // generic, and anything else to unknown. This replaces any value set earlier through
        // setCameraType.
        switch (this.idVideo) {
            case 24:
                cameraType = TYPE_DGUARD;
                break;

            case 30:
                cameraType = TYPE_HIKVISION;
                break;

            case 22:
                cameraType = TYPE_GENERIC;
                break;

            default:
                cameraType = TYPE_UNKNOWN;
                break;
        }
    }

    public int getVideoUid() {
        return videoUid;
    }

    public void setVideoUid(int videoUid) {
        this.videoUid = videoUid;
    }

    public String getcLink() {
        return cLink;
    }

    public void setcLink(String cLink) {
        this.cLink = cLink;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }
}
