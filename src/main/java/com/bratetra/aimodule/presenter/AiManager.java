/*
 * Wraps the app's AI and museum HTTP endpoints for one Activity. Each public method builds a
 * request, runs it asynchronously through the shared LiteHttpUtils instance, and passes the result
 * to a listener that the caller must register first through the matching setter. The image calls
 * post a multipart body holding one JPEG part plus access token and location fields, and parse the
 * raw string reply with Gson. The four recognize calls also save that reply to
 * recognize_result.json in the Activity's external scenics folder, and suggestion() reads the file
 * back. The query calls append parameters to the URL and let JsonAbsRequest parse the reply into a
 * typed bean. Most failure paths report a null result through onSuccess instead of a separate
 * error callback.
 */
package com.bratetra.aimodule.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.aimodule.AiBasisResponse;
import com.bratetra.aimodule.PlantResponse;
import com.bratetra.aimodule.RecognizePlantResponse;
import com.bratetra.aimodule.RecognizeResponse;
import com.bratetra.aimodule.UploadPictureResponse;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.bean.response.MuseumListResponse;
import com.bratetra.basecomponet.common.bean.response.RecognizeTextResponse;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one listener field per kind of request, and each callback reads its field only when the
 * reply arrives. So if a method is called again before the first reply comes back, both replies go
 * to whichever listener is set at that moment, and nothing tells them apart.
 */
public class AiManager {
    /**
     * Used to find the external files folder for the saved result, to read the plant-share date
     * from preferences, and as the context for offline toasts.
     */
    private Activity activity;

    /**
     * getMuseumList sends its reply here when type is "ocr-code".
     */
    private IGetMuseumList iGetMuseumList;
    /**
     * getMuseumList sends its reply here when type is "ar".
     */
    private IGetMuseumList iGetMuseumList_exhibit;
    /**
     * getMuseumList sends its reply here when type is "ocr-img".
     */
    private IGetMuseumList iGetMuseumList_ocr_image;
    private IBasis iBasis;
    private ISuggestion iSuggestion;
    private IRecognize iRecognize;
    private IRecognizePlant iRecognizePlant;
    private IRecognizeText iRecognizeText;
    /**
     * Same interface as iRecognizeText, but only recognizeAINew notifies it, so the two flows can
     * have separate receivers.
     */
    private IRecognizeText iRecognizeAINew;
    /**
     * Notified by recognizeTextByCode, on success and with null on failure.
     */
    private IRecognizeTextByCode iRecognizeText_code;
    /**
     * Notified by getExhibitDetail. It shares its interface type with iRecognizeText_code but is a
     * separate slot.
     */
    private IRecognizeTextByCode iRecognize_exhibit;
    private IUpload iUpload;

    public void setiSuggestion(ISuggestion iSuggestion) {
        this.iSuggestion = iSuggestion;
    }

    public void setiBasis(IBasis iBasis) {
        this.iBasis = iBasis;
    }

    public void setiUpload(IUpload iUpload) {
        this.iUpload = iUpload;
    }

    public void setiRecognize(IRecognize iRecognize) {
        this.iRecognize = iRecognize;
    }

    public void setiGetMuseumList(IGetMuseumList iGetMuseumList) {
        this.iGetMuseumList = iGetMuseumList;
    }

    public void setiGetMuseumList_exhibit(IGetMuseumList iGetMuseumList) {
        this.iGetMuseumList_exhibit = iGetMuseumList;
    }

    public void setiGetMuseumList_ocr_image(IGetMuseumList iGetMuseumList_ocr_image) {
        this.iGetMuseumList_ocr_image = iGetMuseumList_ocr_image;
    }


    public void setiRecognizePlant(IRecognizePlant iRecognizePlant) {
        this.iRecognizePlant = iRecognizePlant;
    }

    public void setiRecognizeText(IRecognizeText iRecognizeText) {
        this.iRecognizeText = iRecognizeText;
    }

    public void setiRecognizeText_code(IRecognizeTextByCode iRecognizeText) {
        this.iRecognizeText_code = iRecognizeText;
    }

    public void setiRecognize_exhibit(IRecognizeTextByCode iRecognize) {
        this.iRecognize_exhibit = iRecognize;
    }

    public void setiRecognizeAINew(IRecognizeText iRecognizeAINew) {
        this.iRecognizeAINew = iRecognizeAINew;
    }


    /**
     * Only stores the Activity and sets no listener. Each request method calls its listener field
     * directly, so the matching setter must be called before that method is used.
     */
    public AiManager(Activity acitivity) {
        super();
        this.activity = acitivity;
    }

    /**
     * Uploads the picture at picPath to the general recognize endpoint and tags it with the scenic
     * id and name. The reply is saved to the shared result file and parsed as RecognizeResponse
     * for iRecognize.
     */
    public void recognize(String scenicID, String scenicName, String picPath) {
        XLog.i("ycc", "gasodkadk==AA==" + picPath);

        File descFile = new File(picPath);
        // The list always holds exactly this one file, so the loop below adds a single "image"
        // part.
        List<File> files = new ArrayList<File>();
        files.add(descFile);

        String url = APIURL.URL_AI_RECOGNIZE();
        MultipartBody body = new MultipartBody();

        for (int i = 0; i < files.size(); i++) {
            XLog.i("ycc", "gasodkadk==" + descFile.getPath());
            body.addPart(new FilePart("image", files.get(i), "image/jpeg"));
        }

        // The token is read when the request is built, and the location fields come from a freshly
        // made LocationParams turned into text by toString.
        body.addPart(new StringPart("access_token", EncryptionManager.getAccessToken()));
        body.addPart(new StringPart("cpl", new LocationParams().toString()));
        body.addPart(new StringPart("scenic_id", scenicID));
        body.addPart(new StringPart("scenic_name", scenicName));

        XLog.i("ycc", "gascenicdann==" + "##" + scenicID + "###" + scenicName);

        // The listener is built with the same three constructor flags as every other multipart
        // upload here, and it keeps onUploading empty.
        HttpListener<String> downloadListener = new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String responeString, Response<String> elapse) {
                XLog.i("成功返回的数据", "gaodaosugakk==" + responeString);

                // Every recognize call writes its raw reply to the same recognize_result.json, so
                // the newest result replaces the last; suggestion() later reads this file
                // as recognize_data.
                FileUtil.writeFile(activity.getExternalFilesDir("scenics").getAbsolutePath() + "/json/", "recognize_result.json", responeString);

                // Gson maps the reply onto RecognizeResponse. A reply that is not valid JSON makes
                // fromJson throw here, so iRecognize is not called.
                RecognizeResponse ar = new Gson().fromJson(responeString, RecognizeResponse.class);

                XLog.i("成功返回的数据", "gaodaoerskskkk==" + new Gson().toJson(ar));

                iRecognize.onSuccess(ar);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                XLog.i("成功返回的数据", "gaodaosugakk==fff==" + response);
                // A failed request is reported as onSuccess(null), so the listener has to treat
                // null as the error case.
                iRecognize.onSuccess(null);

            }

            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {
            }
        };
        // Sends the multipart body as a POST to url and queues it. The method returns right away,
        // and the result only reaches the listener inside the callbacks above.
        AbstractRequest<String> httpRequest = new StringRequest(url) {
        }
                .setMethod(HttpMethods.Post)
                .setHttpListener(downloadListener).setHttpBody(body);
        LiteHttpUtils.getInstance().executeAsync(httpRequest);
    }


    /**
     * Works like recognize but calls the plant endpoint. It may also send an is_shared flag, and
     * its reply can be parsed into one of two response types.
     */
    public void recognizePlant(String scenicID, String scenicName, String picPath) {
        XLog.i("ycc", "gasodkadk==AA==" + picPath);

        File descFile = new File(picPath);
        List<File> files = new ArrayList<File>();
        files.add(descFile);

        String url = APIURL.URL_AI_RECOGNIZE_PLANT();
        MultipartBody body = new MultipartBody();

        for (int i = 0; i < files.size(); i++) {
            XLog.i("ycc", "gasodkadk==" + descFile.getPath());
            body.addPart(new FilePart("image", files.get(i), "image/jpeg"));
        }

        body.addPart(new StringPart("access_token", EncryptionManager.getAccessToken()));
        body.addPart(new StringPart("cpl", new LocationParams().toString()));
        body.addPart(new StringPart("scenic_id", scenicID));
        body.addPart(new StringPart("scenic_name", scenicName));

        // Reads the stored date of the last plant share. If it is null, empty or not today, no
        // is_shared part is added at all, rather than a value of "0".
        String today = SharedPreference.getDateSharePlant(activity);

        // 今天已分享过时附带分享标记
        if (today != null && !today.equals("") && DateUtil.isToday(today)) {
            body.addPart(new StringPart("is_shared", "1"));
        }

        XLog.i("ycc", "gascenicdann==" + "##" + scenicID + "###" + scenicName);

        HttpListener<String> downloadListener = new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String responeString, Response<String> elapse) {
                XLog.i("成功返回的数据", "gaodaosugakk==" + responeString);

                FileUtil.writeFile(activity.getExternalFilesDir("scenics").getAbsolutePath() + "/json/", "recognize_result.json", responeString);

                RecognizePlantResponse ar = null;
                PlantResponse pr = null;

                // The reply is parsed twice. First BaseResponseBean reads only the error code, and
                // that code decides which full type to parse the same string into.
                BaseResponseBean br = new Gson().fromJson(responeString, BaseResponseBean.class);
                // An error code of "1" fills ar and leaves pr null. Any other code tries
                // PlantResponse and leaves ar null.
                if (br.getErrorCode().equals("1")) {
                    ar = new Gson().fromJson(responeString, RecognizePlantResponse.class);
                } else {
                    try {
                        // If PlantResponse cannot be parsed, the exception is caught and printed,
                        // and pr stays null. The listener then gets (null, null), the same as a
                        // network failure.
                        pr = new Gson().fromJson(responeString, PlantResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                XLog.i("成功返回的数据", "gaodaoerskskkk==" + new Gson().toJson(ar));

                // At most one of the two arguments is non-null. The listener has to check both to
                // tell which response shape came back.
                iRecognizePlant.onSuccess(ar, pr);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                XLog.i("成功返回的数据", "gaodaosugakk==fff==" + response);
                iRecognizePlant.onSuccess(null, null);

            }

            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {
                // This is the only listener in the class that forwards upload progress. It passes
                // the library's total and len values on unchanged.
                iRecognizePlant.onUploading(total, len);
            }
        };
        AbstractRequest<String> httpRequest = new StringRequest(url) {
        }
                .setMethod(HttpMethods.Post)
                .setHttpListener(downloadListener).setHttpBody(body);
        LiteHttpUtils.getInstance().executeAsync(httpRequest);
    }


    /**
     * Same upload as recognize, but it posts to the text-recognition endpoint and parses the reply
     * as RecognizeTextResponse for iRecognizeText.
     */
    public void recognizeText(String scenicID, String scenicName, String picPath) {
        XLog.i("ycc", "gasodkadk==AA==" + picPath);

        File descFile = new File(picPath);
        List<File> files = new ArrayList<File>();
        files.add(descFile);

        String url = APIURL.URL_AI_RECOGNIZE_TEXT();
        MultipartBody body = new MultipartBody();

        for (int i = 0; i < files.size(); i++) {
            XLog.i("ycc", "gasodkadk==" + descFile.getPath());
            body.addPart(new FilePart("image", files.get(i), "image/jpeg"));
        }

        body.addPart(new StringPart("access_token", EncryptionManager.getAccessToken()));
        body.addPart(new StringPart("cpl", new LocationParams().toString()));
        body.addPart(new StringPart("scenic_id", scenicID));
        body.addPart(new StringPart("scenic_name", scenicName));

        XLog.i("ycc", "gascenicdann==" + "##" + scenicID + "###" + scenicName);

        HttpListener<String> downloadListener = new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String responeString, Response<String> elapse) {
                XLog.i("成功返回的数据", "gaodaosugakk==" + responeString);

                FileUtil.writeFile(activity.getExternalFilesDir("scenics").getAbsolutePath() + "/json/", "recognize_result.json", responeString);

                // recognizeText and recognizeAINew both parse into RecognizeTextResponse. The two
                // differ only in endpoint and in which listener field they notify.
                RecognizeTextResponse ar = new Gson().fromJson(responeString, RecognizeTextResponse.class);

                XLog.i("成功返回的数据", "gaodaoerskskkk==" + new Gson().toJson(ar));

                iRecognizeText.onSuccess(ar);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                XLog.i("成功返回的数据", "gaodaosugakk==fff==" + response);
                // This failure path checks iRecognizeText for null before calling it; the success
                // path calls iRecognizeText.
                if (iRecognizeText != null) {
                    iRecognizeText.onSuccess(null);
                }

            }

            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {
            }
        };
        AbstractRequest<String> httpRequest = new StringRequest(url) {
        }
                .setMethod(HttpMethods.Post)
                .setHttpListener(downloadListener).setHttpBody(body);
        LiteHttpUtils.getInstance().executeAsync(httpRequest);
    }


    /**
     * Sends the picture to the newer recognition endpoint. The reply is stored in the same result
     * file as the other recognize calls and goes to iRecognizeAINew.
     */
    public void recognizeAINew(String scenicID, String scenicName, String picPath) {
        XLog.i("ycc", "gasodkadk==AA==" + picPath);

        File descFile = new File(picPath);
        List<File> files = new ArrayList<File>();
        files.add(descFile);

        String url = APIURL.URL_AI_RECOGNIZE_NEW();
        MultipartBody body = new MultipartBody();

        for (int i = 0; i < files.size(); i++) {
            XLog.i("ycc", "gasodkadk==" + descFile.getPath());
            body.addPart(new FilePart("image", files.get(i), "image/jpeg"));
        }

        body.addPart(new StringPart("access_token", EncryptionManager.getAccessToken()));
        body.addPart(new StringPart("cpl", new LocationParams().toString()));
        body.addPart(new StringPart("scenic_id", scenicID));
        body.addPart(new StringPart("scenic_name", scenicName));

        XLog.i("ycc", "gascenicdann==" + "##" + scenicID + "###" + scenicName);

        HttpListener<String> downloadListener = new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String responeString, Response<String> elapse) {
                XLog.i("成功返回的数据", "gaodaosugakk==" + responeString);

                FileUtil.writeFile(activity.getExternalFilesDir("scenics").getAbsolutePath() + "/json/", "recognize_result.json", responeString);

                RecognizeTextResponse ar = new Gson().fromJson(responeString, RecognizeTextResponse.class);

                XLog.i("成功返回的数据", "gaodaoerskskkk==" + new Gson().toJson(ar));

                iRecognizeAINew.onSuccess(ar);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                XLog.i("成功返回的数据", "gaodaosugakk==fff==" + response);
                // A failure is reported as a null result, the same convention as recognize.
                iRecognizeAINew.onSuccess(null);

            }

            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {
            }
        };
        AbstractRequest<String> httpRequest = new StringRequest(url) {
        }
                .setMethod(HttpMethods.Post)
                .setHttpListener(downloadListener).setHttpBody(body);
        LiteHttpUtils.getInstance().executeAsync(httpRequest);
    }


    /*
     * 参数说明
     * code 是输入的展品序号
     * scenicPointId 景点id
     */
    public void recognizeTextByCode(String code, String scenicPointId) {
        // When there is no connection, the method shows a long toast and returns, and no listener
        // is called. The multipart upload methods do not make this check.
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.bratetra.basecomponet.R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String request_url = APIURL.URL_AI_RECOGNIZE_TEXT_BY_CODE();
        // code and scenicPointId are added as given, without URL encoding. For example, code "12"
        // and scenic id "7" give "?code=12&scenic_id=7".
        request_url += "?code=" + code + "&scenic_id=" + scenicPointId;
        AbstractRequest<RecognizeTextResponse> abstractRequest = new JsonAbsRequest<RecognizeTextResponse>(request_url, baseRequestBean) {
        };
        abstractRequest.setHttpListener(new HttpListener<RecognizeTextResponse>() {
            @Override
            public void onSuccess(RecognizeTextResponse recognizeTextResponse, Response<RecognizeTextResponse> response) {
                super.onSuccess(recognizeTextResponse, response);
                // The typed response comes from JsonAbsRequest's own parsing. Unlike the multipart
                // methods, this path does not write the reply to the result file.
                iRecognizeText_code.onSuccess(recognizeTextResponse);
            }

            @Override
            public void onFailure(HttpException e, Response<RecognizeTextResponse> response) {
                super.onFailure(e, response);
                // A failure reaches the listener as a null result.
                iRecognizeText_code.onSuccess(null);
            }

            @Override
            public void onEnd(Response<RecognizeTextResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /*
     * 参数说明
     * id 是展品id
     * scenicPointId 景点id，可为空
     */
    public void getExhibitDetail(String id, String scenicPointId) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.bratetra.basecomponet.R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String request_url = APIURL.URL_EXHIBIT_DETAIL();
        // Only id is required. For example, id "5" with scenicPointId "7" gives
        // "?id=5&scenic_id=7", and a null scenicPointId gives just "?id=5".
        request_url += "?id=" + id;
        if (scenicPointId != null) {
            request_url += "&scenic_id=" + scenicPointId;
        }
        AbstractRequest<RecognizeTextResponse> abstractRequest = new JsonAbsRequest<RecognizeTextResponse>(request_url, baseRequestBean) {
        };
        abstractRequest.setHttpListener(new HttpListener<RecognizeTextResponse>() {
            @Override
            public void onSuccess(RecognizeTextResponse recognizeTextResponse, Response<RecognizeTextResponse> response) {
                super.onSuccess(recognizeTextResponse, response);
                // The parsed detail is sent to the exhibit listener, not to the one used by
                // recognizeTextByCode, even though both listeners take the same response type.
                iRecognize_exhibit.onSuccess(recognizeTextResponse);
            }

            @Override
            public void onFailure(HttpException e, Response<RecognizeTextResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<RecognizeTextResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    // 获取博物馆列表，按 type 回调到对应的监听
    public void getMuseumList(final String keyword, final String type) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.bratetra.basecomponet.R.string.network_unusable);
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String request_url = "";

        // Type "ar" uses a separate AI museum-list endpoint with a fixed mode=ar. Any other type
        // goes to the general list endpoint with mode set to the type text, for example
        // "?mode=ocr-img".
        if (type.equals("ar")) {
            request_url = APIURL.URL_MUSEUM_LIST_AI();
            request_url += "?mode=ar";
        } else {
            request_url = APIURL.URL_MESEUM_LIST();
            request_url += "?mode=" + type;
        }
        // The keyword is added only when it is non-null and non-empty, and it is URL encoded as
        // UTF-8.
        if (keyword != null && !keyword.equals("")) {
            try {
                // URLEncoder turns a space into "+" and non-ASCII text into percent escapes. For
                // example, "a b" becomes "a+b".
                request_url += "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                request_url += "&keyword=" + keyword;
            }
        }

        AbstractRequest<MuseumListResponse> abstractRequest = new JsonAbsRequest<MuseumListResponse>(request_url, baseRequestBean) {
        };
        abstractRequest.setHttpListener(new HttpListener<MuseumListResponse>() {
            @Override
            public void onSuccess(MuseumListResponse museumListResponse, Response<MuseumListResponse> response) {
                super.onSuccess(museumListResponse, response);
                // The type that built the URL also picks the listener. A type other than
                // "ocr-code", "ar" or "ocr-img" still sends the request, but its reply reaches no
                // listener. The keyword is passed back so the caller can match the reply to the
                // query it made.
                if (type.equals("ocr-code")) {

                    iGetMuseumList.onSuccess(museumListResponse, keyword);
                } else if (type.equals("ar")) {
                    iGetMuseumList_exhibit.onSuccess(museumListResponse, keyword);

                } else if (type.equals("ocr-img")) {
                    iGetMuseumList_ocr_image.onSuccess(museumListResponse, keyword);

                }
            }

            @Override
            public void onFailure(HttpException e, Response<MuseumListResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<MuseumListResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    /**
     * Posts only the image with the token and location fields. No scenic id or name is sent, and
     * the reply is not written to the result file.
     */
    public void uploadPicture(String picPath) {
        XLog.i("ycc", "gasghk==" + picPath);
        // An empty path or the literal "example" skips the network completely. It calls
        // iUpload.onSuccess(null) at once, before this method returns, so the caller gets the same
        // null it would get on a failure.
        if (picPath.equals("") || picPath.equals("example")) {

            iUpload.onSuccess(null);
            return;

        }

        File descFile = new File(picPath);
        List<File> files = new ArrayList<File>();
        files.add(descFile);

        String url = APIURL.URL_AI_UPLOAD();
        MultipartBody body = new MultipartBody();

        for (int i = 0; i < files.size(); i++) {
            XLog.i("ycc", "gasghk==222==" + picPath);
            body.addPart(new FilePart("image", files.get(i), "image/jpeg"));
        }
        body.addPart(new StringPart("access_token", EncryptionManager.getAccessToken()));
        body.addPart(new StringPart("cpl", new LocationParams().toString()));

        XLog.i("成功返回的数据", "gaodaoerskskkk==111==" + url);

        HttpListener<String> downloadListener = new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String responeString, Response<String> elapse) {
                XLog.i("成功返回的数据", "gaodaoerskskkk==sss==" + responeString);

                UploadPictureResponse ar = new Gson().fromJson(responeString, UploadPictureResponse.class);

                XLog.i("成功返回的数据", "gaodaoerskskkk==" + new Gson().toJson(ar));

                // The listener gets the parsed UploadPictureResponse.
                iUpload.onSuccess(ar);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                XLog.i("成功返回的数据", "gaodaoerskskkk==fff==" + response);
                iUpload.onSuccess(null);

            }

            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {
            }
        };
        AbstractRequest<String> httpRequest = new StringRequest(url) {
        }
                .setMethod(HttpMethods.Post)
                .setHttpListener(downloadListener).setHttpBody(body);
        LiteHttpUtils.getInstance().executeAsync(httpRequest);
    }


    /**
     * Fetches the AI configuration with a default BaseRequestBean. It has no connectivity check,
     * and it notifies iBasis only on success.
     */
    public void getBasic() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        XLog.i("ycc", "gaoksdfkla==" + new Gson().toJson(baseRequestBean));

        // 获得配置

        AbstractRequest<AiBasisResponse> abstractRequest = new JsonAbsRequest<AiBasisResponse>(APIURL.URL_AI_BASIC(), baseRequestBean) {
        };
        abstractRequest.setHttpListener(new HttpListener<AiBasisResponse>() {
            @Override
            public void onSuccess(AiBasisResponse abr, Response<AiBasisResponse> response) {
                super.onSuccess(abr, response);
                XLog.i("ycc", "gaoksklakk==" + new Gson().toJson(abr));
                iBasis.onSuccess(abr);
            }

            @Override
            public void onFailure(HttpException e, Response<AiBasisResponse> response) {
                super.onFailure(e, response);
                // A failure is only logged, and iBasis is not called, so a waiting caller gets no
                // reply.
                XLog.i("ycc", "gaoksklakk==eee==" + response);

            }

            @Override
            public void onEnd(Response<AiBasisResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    /**
     * Posts user feedback about a recognition. It sends the image URL lists, a text comment, the
     * scenic id and name, and the last saved recognize reply.
     */
    public void suggestion(String comment, String id, String name, List<String> objectImgs, List<String> informationImgs) {
        String showUrl = APIURL.URL_AI_SUGGESTION();

        // This is the result file that the recognize calls store under the scenics folder.
        String descSdcard = activity.getExternalFilesDir("scenics").getAbsolutePath();
        File descFile = new File(descSdcard + "/json/", "recognize_result.json");

        MultipartBody body = new MultipartBody();

        String objectImss = "";
        String infooImss = "";

        // 图片地址以逗号拼接
        for (int i = 0; i < objectImgs.size(); i++) {
            // For example, ["a", "b", "c"] becomes "a,b,c". The comma is left out after the last
            // element, and an empty list sends an empty string.
            objectImss = objectImss + objectImgs.get(i);
            if (i < objectImgs.size() - 1) {
                objectImss = objectImss + ",";

            }
        }
        // The information image list is joined the same way into infooImss.
        for (int i = 0; i < informationImgs.size(); i++) {
            infooImss = infooImss + informationImgs.get(i);
            if (i < informationImgs.size() - 1) {
                infooImss = infooImss + ",";

            }
        }

        body.addPart(new StringPart("object_img_urls", objectImss));
        body.addPart(new StringPart("info_img_urls", infooImss));
        body.addPart(new StringPart("info_txt", comment));
        body.addPart(new StringPart("scenic_id", id));
        body.addPart(new StringPart("scenic_name", name));

        // Sends the contents of the result file as recognize_data, so it depends on a recognize
        // call having written its result file there first.
        body.addPart(new StringPart("recognize_data", FileUtil.readString(descFile)));

        body.addPart(new StringPart("access_token", EncryptionManager.getAccessToken()));
        body.addPart(new StringPart("cpl", new LocationParams().toString()));


        XLog.i("ycc", "gaouuunn==" + objectImgs.toString());
        XLog.i("ycc", "gaouuunn==333==" + objectImss);
        XLog.i("ycc", "gaouuunn==444==" + infooImss);


        HttpListener<String> downloadListener = new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String responeString, Response<String> elapse) {
                XLog.i("成功返回的数据", "gaghsssewk==" + responeString);

                // The suggestion reply is passed on as the raw string, not parsed.
                iSuggestion.onSuccess(responeString);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                XLog.i("成功返回的数据", "gaodaosugakk==fff==" + response);
                // A failed request gives the listener null instead of a reply string.
                iSuggestion.onSuccess(null);

            }

            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {
            }
        };
        // The POST is queued asynchronously like the other multipart calls. The result file was
        // already read into the body above, so a recognize call that finishes after this point
        // does not change what is sent.
        AbstractRequest<String> httpRequest = new StringRequest(showUrl) {
        }
                .setMethod(HttpMethods.Post)
                .setHttpListener(downloadListener).setHttpBody(body);
        LiteHttpUtils.getInstance().executeAsync(httpRequest);

    }

    /**
     * Receives the general recognize result, which is null when the request failed.
     */
    public interface IRecognize {
        void onSuccess(RecognizeResponse abr);

    }

    /**
     * Receives the upload result. It is null after a failure, and also right away when
     * uploadPicture is given an empty path or "example".
     */
    public interface IUpload {
        void onSuccess(UploadPictureResponse abr);

    }

    /**
     * Called only when the configuration request succeeds.
     */
    public interface IBasis {
        void onSuccess(AiBasisResponse abr);

    }

    /**
     * Receives the raw suggestion reply text, or null when the request failed.
     */
    public interface ISuggestion {
        void onSuccess(String abr);

    }

    /**
     * onSuccess gets at most one non-null argument, chosen by the reply's error code. onUploading
     * gets progress as the multipart body is sent.
     */
    public interface IRecognizePlant {
        void onSuccess(RecognizePlantResponse abr, PlantResponse pr);

        void onUploading(long total, long len);

    }

    /**
     * Shared by recognizeText and recognizeAINew through two separate listener fields.
     */
    public interface IRecognizeText {
        void onSuccess(RecognizeTextResponse abr);

    }

    /**
     * Used both for lookup by exhibit code and for exhibit detail, again through two separate
     * fields.
     */
    public interface IRecognizeTextByCode {
        void onSuccess(RecognizeTextResponse abr);

    }


    /**
     * content is the keyword that was passed to getMuseumList, unencoded, and it may be null or
     * empty.
     */
    public interface IGetMuseumList {
        void onSuccess(MuseumListResponse mrlr, String content);

    }


}
