package com.renvatro.android.smartpanicsNG.features.notificationcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.ListaChatResult;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.EventosEstoyAquiFragment;
import com.renvatro.android.smartpanicsNG.features.chat.ChatListFragment;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeDataEntity;
import com.renvatro.android.smartpanicsNG.features.inbox.InboxMainFragment;
import com.renvatro.android.smartpanicsNG.features.inbox.entity.MessageEntity;
import com.renvatro.android.smartpanicsNG.features.inbox.usecase.GetInboxMessagesUseCase;
import com.renvatro.android.smartpanicsNG.features.polls.PollsFragment;
import com.renvatro.android.smartpanicsNG.features.polls.entity.PollsEntity;
import com.renvatro.android.smartpanicsNG.features.polls.usecase.GetPollsUseCase;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class NotificationCenterFragment extends Fragment {
    private static ImageView tvMessageAvailable;
    private static ImageView tvSurveyAvailable;
    private static ImageView tvChatAvailable;
    private static HomeDataEntity mHomeDataEntity;
    private static int encuestasPendientes = 0;

    private TextView tvChat;
    private TextView tvEstoyAqui;
    private LinearLayout llMessage;
    private LinearLayout llSurveys;
    private LinearLayout llChat;
    private LinearLayout llEstoyAqui;

    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_center, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHomeDataEntity = new HomeDataEntity();
        this.view = view;
        findAndInitViews();
    }

    private void onClick() {
        llMessage.setOnClickListener(view -> HomeActivity.navegar(getParentFragmentManager(), new InboxMainFragment()));
        llSurveys.setOnClickListener(view -> HomeActivity.navegar(getParentFragmentManager(), new PollsFragment()));
        llChat.setOnClickListener(view -> HomeActivity.navegar(getParentFragmentManager(), new ChatListFragment()));
        llEstoyAqui.setOnClickListener(view -> HomeActivity.navegar(getParentFragmentManager(), new EventosEstoyAquiFragment()));
    }

    private void findAndInitViews() {
        tvChat = view.findViewById(R.id.tvChat);
        tvEstoyAqui = view.findViewById(R.id.tvEstoyAqui);

        llMessage = view.findViewById(R.id.llMessage);
        llSurveys = view.findViewById(R.id.llSurveys);
        llChat = view.findViewById(R.id.llChat);
        llEstoyAqui = view.findViewById(R.id.llEstoyAqui);

        tvMessageAvailable = view.findViewById(R.id.tvMessageAvailable);
        tvSurveyAvailable = view.findViewById(R.id.tvSurveyAvailable);
        tvChatAvailable = view.findViewById(R.id.tvChatAvailable);

        tvChat.setText(PhotoDeviceFragment.camelCase(getString(R.string.chat)));
    }

    @Override
    public void onResume() {
        super.onResume();
        llMessage.setVisibility(mHomeDataEntity.getModoBtnMisMensajes() == 0 ? View.GONE : View.VISIBLE);
        if (llMessage.isShown()) getInboxMessages(null);

        if (mHomeDataEntity.getModoBtnEncuestas() == 1) {
            loadEncuestas(null);
        } else {
            llSurveys.setVisibility(View.GONE);
        }
        llChat.setVisibility(mHomeDataEntity.getBtnModoBtnChat() == 0 ? View.GONE : View.VISIBLE);
        if (llChat.isShown()) getChat(null);

        if (llMessage.isShown() && llSurveys.isShown() && llChat.isShown()) {
            llEstoyAqui = view.findViewById(R.id.llEstoyAquiD);
            tvEstoyAqui = view.findViewById(R.id.tvEstoyAquiD);
        }
        if (mHomeDataEntity.getBtnHomeEstoyAquiNombre().isEmpty()) {
            tvEstoyAqui.setText(PhotoDeviceFragment.camelCase(getString(R.string.here_i_am)));
        } else {
            tvEstoyAqui.setText(PhotoDeviceFragment.camelCase(mHomeDataEntity.getBtnHomeEstoyAquiNombre()));
        }
        llEstoyAqui.setVisibility(mHomeDataEntity.getGroupEnabledUsed() == 0 ? View.GONE : View.VISIBLE);
        onClick();
    }

    public static void checkNotif(HomeActivity.ICheck check) {
        getInboxMessages(result -> {
            if (result) check.anyNotif(true);
            else {
                getChat(result1 -> {
                    if (result1) check.anyNotif(true);
                    else loadEncuestas(check);
                });
            }
        });
    }

    private static void getInboxMessages(HomeActivity.ICheck iCheck) {
        GetInboxMessagesUseCase mGetInboxMessagesUseCase = new GetInboxMessagesUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        mGetInboxMessagesUseCase.execute(new DisposableObserver<List<MessageEntity>>() {
            @Override
            public void onNext(@NonNull List<MessageEntity> result) {
                for (int i = 0; i < result.size(); i++) {
                    if (!result.get(i).getRead()) {
                        if (iCheck != null) {
                            if (mHomeDataEntity == null) mHomeDataEntity = new HomeDataEntity();
                            iCheck.anyNotif(mHomeDataEntity.getModoBtnMisMensajes() != 0);
                        } else {
                            tvMessageAvailable.setVisibility(View.VISIBLE);
                        }
                        mGetInboxMessagesUseCase.dispose();
                        return;
                    }
                }
                if (iCheck != null) {
                    iCheck.anyNotif(false);
                    mGetInboxMessagesUseCase.dispose();
                } else {
                    tvMessageAvailable.setVisibility(View.GONE);
                    mGetInboxMessagesUseCase.dispose();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                try {
                    tvMessageAvailable.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static void getChat(HomeActivity.ICheck iCheck) {
        final String userID = RenvaTroApplication.getAppGlobalData().getUserIdInboxMessage();
        final String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        final String url = RenvaTroApplication.getAppServerData().getIp() + ":" + port;
        final String route = "/rest/search/getSmartpanicChats?spid=" + userID;
        String fullURL = url + route + "&status=1";
        String awccUserToken = RenvaTroApplication.getAppContext().getAwccUserToken();
        HttpGetRequest getRequest = new HttpGetRequest(fullURL, awccUserToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean chatsLoaded, String chatResponse) {
                if (chatsLoaded) {
                    try {
                        ListaChatResult result = new Gson().fromJson(chatResponse, ListaChatResult.class);
                        if (result.getRows().size() > 0) {
                            if (iCheck != null) {
                                if (mHomeDataEntity == null) mHomeDataEntity = new HomeDataEntity();
                                iCheck.anyNotif(mHomeDataEntity.getBtnModoBtnChat() != 0);
                            } else {
                                tvChatAvailable.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (iCheck != null) {
                                iCheck.anyNotif(false);
                            } else {
                                tvChatAvailable.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgressUpdated(int progress) {

            }
        });
        getRequest.execute();
    }

    private static void loadEncuestas(HomeActivity.ICheck iCheck) {
        GetPollsUseCase gpuc = new GetPollsUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        HashMap<String, String> mfilters = new HashMap<>();
        mfilters.put("enr_eprcuser", RenvaTroApplication.getAppGlobalData().getImei());
        mfilters.put("enr_estado", "0");
        gpuc.setFilters(mfilters);
        gpuc.execute(new DisposableObserver<PollsEntity>() {
            @Override
            public void onNext(@NonNull PollsEntity result) {
                RenvaTroApplication.getAppGlobalData().setPollsEntity(result);
                if (RenvaTroApplication.getAppGlobalData().getPollsEntity() != null) {
                    encuestasPendientes = RenvaTroApplication.getAppGlobalData().getPollsEntity().getTotal();
                } else {
                    encuestasPendientes = 0;
                }

                if (encuestasPendientes >= 1) {
                    if (iCheck != null) {
                        if (mHomeDataEntity == null) mHomeDataEntity = new HomeDataEntity();
                        iCheck.anyNotif(mHomeDataEntity.getModoBtnEncuestas() == 1);
                    } else {
                        tvSurveyAvailable.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (iCheck != null) {
                        iCheck.anyNotif(false);
                    } else {
                        tvSurveyAvailable.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
