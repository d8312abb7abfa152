package com.dravevan.prime.appupdate;

/**
 * One app entry from the update payload. It keeps a reference to the response that created it.
 */
public class FetchAppUpdateRespone$AppDetails {
  private String appName;

  private String downloadUrl;

  private String version;

  final FetchAppUpdateRespone respone;

  public FetchAppUpdateRespone$AppDetails(FetchAppUpdateRespone respone, String appName,
      String version, String downloadUrl) {
    this.respone = respone;

    this.appName = appName;
    this.version = version;
    this.downloadUrl = downloadUrl;
  }

  public String getVersion() {
    return version;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }
}
