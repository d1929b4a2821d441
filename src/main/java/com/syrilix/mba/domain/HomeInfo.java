/*
 * Groups the home-screen payload into carousel items, liked and recommended courses, and purchase
 * navigation entries under one title. Teacher cards reuse TeacherItem.DataEntity instead of a type
 * of their own.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class HomeInfo extends BaseInfo<HomeInfo.DataEntity>{
    public static class DataEntity {
        public List<CarouselData> carouselData;
        public List<PeopleLikeData> peopleLikeData;
        public String buyNaviTitle;
        public List<BuyNaviData> buyNaviData;
        public List<RecommendData> recommendData;
        /**
         * Because this reuses TeacherItem's entry type, any change to TeacherItem.DataEntity
         * reshapes this list as well.
         */
        public List<TeacherItem.DataEntity> teachersData;

        public static class PeopleLikeData {
            public String img;
            public String title;
            public String courseId;
        }

        public static class RecommendData {
            /**
             * courseId is an int here but a String in PeopleLikeData.
             */
            public int courseId;
            public String img;
            public String title;
            public String readCount;
            public String likeCount;
        }

        public static class BuyNaviData {
            public String subTitle;
            public String subId;
        }

        public static class CarouselData {
            public String img;
            /**
             * type and param are stored exactly as given, and this class attaches no meaning to
             * either one.
             */
            public int type;
            public String param;
        }
    }
}
