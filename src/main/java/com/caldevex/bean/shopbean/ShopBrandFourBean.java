/*
 * Two-level list of model years and the models in each year. Each level is a nested static class
 * with an id and a brandName.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 车型年款列表：每一项的 childList 为该年款下的车型。
 */
public class ShopBrandFourBean {
    private List<GoodsBrandListEntity> goodsBrandList;

    public List<GoodsBrandListEntity> getGoodsBrandList() {
        return goodsBrandList;
    }

    public void setGoodsBrandList(List<GoodsBrandListEntity> goodsBrandList) {
        this.goodsBrandList = goodsBrandList;
    }

    public static class GoodsBrandListEntity {
        private int id;
        private String brandName;
        /**
         * Inside this class, ChildListEntity resolves to the nested class below, not to the
         * package's top-level ChildListEntity, because the member type shadows it. The nested
         * class has brandName and no children; the top-level one has classifyName and childList.
         */
        private List<ChildListEntity> childList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public List<ChildListEntity> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListEntity> childList) {
            this.childList = childList;
        }

        /**
         * Leaf level: id and brandName only, with no deeper list.
         */
        public static class ChildListEntity {
            private int id;
            private String brandName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }
        }
    }
}
