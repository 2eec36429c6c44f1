/*
 * Shows the live shots a user has collected. They come from a response entity and a user entity
 * passed in the arguments; nothing is fetched here. onCreateView binds the list, and
 * onActivityCreated builds the adapter over a field list, fills it from the arguments, and shows
 * either the content or the empty view. update later stores a new entity in the arguments and
 * refills the same list. Tapping a row opens one of two activities, depending on whether the entry
 * is a guru post.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.model.liveshot.PersonalLiveShotResponseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotHomeListAdapter;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertCollectLiveShotActivity;

import java.util.ArrayList;

public class PersonalCollectLiveShotFragment extends PersonalBaseFragment {

    private PersonalLiveShotResponseEntity liveShotResponseEntity;
    private UserBaseEntity userBaseEntity;
    /**
     * Shared with the adapter and refilled in place by initView and update, so
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private ArrayList<ConcertLiveShotEntity> concertLiveShotEntities = new ArrayList<>();

    @BindView(R.id.collect_live_shot_list)
    RecyclerView collectLiveShotList;
    private LiveShotHomeListAdapter adapter;


    /**
     * Both entities are stored as Parcelables under the keys that initView reads back.
     */
    public static PersonalCollectLiveShotFragment newInstance(PersonalLiveShotResponseEntity liveShotResponseEntity, UserBaseEntity userBaseEntity) {
        PersonalCollectLiveShotFragment fragment = new PersonalCollectLiveShotFragment();
        Bundle args = new Bundle();
        args.putParcelable("PARA_PERSONAL_LIVE_SHOT_KEY", liveShotResponseEntity);
        args.putParcelable("PARA_USER_BASE_INFO_KEY", userBaseEntity);
        fragment.setArguments(args);
        return fragment;
    }

    public PersonalCollectLiveShotFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal_collect_live_shot, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, after onCreateView has bound collectLiveShotList, which initView
        // configures.
        initView();
    }

    private void initView() {

        liveShotResponseEntity = getArguments().getParcelable("PARA_PERSONAL_LIVE_SHOT_KEY");
        userBaseEntity = getArguments().getParcelable("PARA_USER_BASE_INFO_KEY");

        adapter = new LiveShotHomeListAdapter(getActivity(), concertLiveShotEntities, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // Rows are looked up by position in the adapter's own list. Guru posts open the
                // guru activity with the id and short name. Other rows open the personal
                // collection list with the entry flag, the guru flag and the user id.
                if (adapter.getSceneEntities().get(position).is_guru_post()) {
                    Intent intent = new Intent(getActivity(), LiveShotGuruActivity.class);
                    intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", adapter.getSceneEntities().get(position).getConcert_liveshot_id());
                    intent.putExtra("PARA_SCENE_LIST_ID_TITLE", adapter.getSceneEntities().get(position).getShort_name());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                } else {

                    Intent intent = new Intent(getActivity(), PersonalConcertCollectLiveShotActivity.class);
                    intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", adapter.getSceneEntities().get(position).getConcert_liveshot_id());
                    intent.putExtra("PARA_ENTER_LIVE_SHOT_LIST_FROM_ACCOUNT", true);
                    intent.putExtra("PARA_IS_GURU_POST_KEY", adapter.getSceneEntities().get(position).is_guru_post());
                    intent.putExtra("PARA_SCENE_LIST_ID_TITLE", adapter.getSceneEntities().get(position).getShort_name());
                    intent.putExtra("PARA_IS_GURU_POST_KEY", adapter.getSceneEntities().get(position).is_guru_post());
                    // userBaseEntity comes from the arguments, and its id is passed as a string.
                    intent.putExtra("PARA_USER_ID_KEY", String.valueOf(userBaseEntity.getId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
                }


            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        collectLiveShotList.setLayoutManager(linearLayoutManager);
        collectLiveShotList.setAdapter(adapter);

        // A null entity, a null list or an empty list all lead to the empty view.
        if (liveShotResponseEntity != null && liveShotResponseEntity.getTracked_liveshots() != null && liveShotResponseEntity.getTracked_liveshots().size()>0) {
            concertLiveShotEntities.clear();
            concertLiveShotEntities.addAll(liveShotResponseEntity.getTracked_liveshots());
            adapter.notifyDataSetChanged();

            showContent();
        } else {
            // The list is hidden so that only the empty view shows.
            hideContent();
            showEmptyView();
        }


    }


    @Override
    public void onRetryClicked() {

    }


    @Override
    public void hideContent() {
        collectLiveShotList.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        collectLiveShotList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void update(PersonalLiveShotResponseEntity entity) {
        // Writing the entity back into the arguments means a later initView, e.g. after the view
        // is recreated, shows this data instead of the original.
        getArguments().putParcelable("PARA_PERSONAL_LIVE_SHOT_KEY", entity);
        if (entity != null && entity.getTracked_liveshots() != null && entity.getTracked_liveshots().size()>0) {
            concertLiveShotEntities.clear();
            concertLiveShotEntities.addAll(entity.getTracked_liveshots());
            // adapter is created in initView, so update relies on onActivityCreated having already
            // run.
            adapter.notifyDataSetChanged();

            hideEmptyView();
            showContent();
        } else {
            hideContent();
            showEmptyView();
        }
    }
}
