/*
 * Converts category and brand entity lists into ISelectAble lists. Each method makes one anonymous
 * wrapper per entity, in input order. An empty list gives an empty list, and a null list throws
 * NullPointerException in the for-each. The wrappers capture the entity, so getName and getId read
 * the entity's current classifyName or brandName and id on each call, not a copy taken at build
 * time.
 */
package com.caldevex.utils;

import com.telbefen.bomchoice.ISelectAble;
import com.caldevex.bean.shopbean.ChildListEntity;
import com.caldevex.bean.shopbean.GoodsClassifyTreeEntity;
import com.caldevex.bean.shopbean.GoodsTwoBrandEntity;
import com.caldevex.bean.shopbean.ShopBrandFourBean;
import com.caldevex.bean.shopbean.ShopBrandListBean;

import java.util.ArrayList;
import java.util.List;

public class PartTypeUtils {

    /**
     * Wraps GoodsClassifyTreeEntity items, exposing classifyName as the name and id as the id.
     */
    public static List<ISelectAble> onListOne(List<GoodsClassifyTreeEntity> treeList) {
        ArrayList<ISelectAble> oneList = new ArrayList<>();
        // The final loop variable is what each anonymous class captures, so every wrapper keeps
        // its own entity.
        for (final GoodsClassifyTreeEntity enti : treeList) {
            oneList.add(new ISelectAble() {
                @Override
                public String getName() {
                    return enti.getClassifyName();
                }

                @Override
                public int getId() {
                    return enti.getId();
                }

                @Override
                public Object getArg() {
                    // getArg returns the wrapper itself, not the entity, so a consumer reading the
                    // argument gets back the same ISelectAble. Every wrapper in this class does
                    // the same.
                    return this;
                }
            });
        }

        return oneList;
    }

    /**
     * Wraps ChildListEntity items by classifyName and id.
     */
    public static List<ISelectAble> onListTwo(List<ChildListEntity> chilList) {
        ArrayList<ISelectAble> twoList = new ArrayList<>();
        for (final ChildListEntity enti : chilList) {
            twoList.add(new ISelectAble() {
                @Override
                public String getName() {
                    return enti.getClassifyName();
                }

                @Override
                public int getId() {
                    return enti.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }

        return twoList;
    }

    /**
     * Builds the same wrapping as onListTwo over ChildListEntity items. For the same input the two
     * methods give lists with the same names and ids.
     */
    public static List<ISelectAble> onListThree(List<ChildListEntity> chilList) {
        ArrayList<ISelectAble> threeList = new ArrayList<>();
        for (final ChildListEntity enti : chilList) {
            threeList.add(new ISelectAble() {
                @Override
                public String getName() {
                    return enti.getClassifyName();
                }

                @Override
                public int getId() {
                    return enti.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }

        return threeList;
    }

    /**
     * Wraps ShopBrandListBean items, with brandName as the name and id as the id.
     */
    public static List<ISelectAble> onOneListBrand(List<ShopBrandListBean> treeList) {
        ArrayList<ISelectAble> oneList = new ArrayList<>();
        for (final ShopBrandListBean entity : treeList) {
            oneList.add(new ISelectAble() {
                @Override
                public String getName() {
                    return entity.getBrandName();
                }

                @Override
                public int getId() {
                    return entity.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }

        return oneList;
    }

    /**
     * Applies the same brandName and id wrapping to the GoodsBrandListEntity nested in
     * GoodsTwoBrandEntity.
     */
    public static List<ISelectAble> onTwoListBrand(List<GoodsTwoBrandEntity.GoodsBrandListEntity> treeList) {
        ArrayList<ISelectAble> oneList = new ArrayList<>();
        for (final GoodsTwoBrandEntity.GoodsBrandListEntity entity : treeList) {
            oneList.add(new ISelectAble() {
                @Override
                public String getName() {
                    return entity.getBrandName();
                }

                @Override
                public int getId() {
                    return entity.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }

        return oneList;
    }

    /**
     * Applies the same brandName and id wrapping to the GoodsBrandListEntity nested in
     * ShopBrandFourBean.
     */
    public static List<ISelectAble> onFourListBrand(List<ShopBrandFourBean.GoodsBrandListEntity> treeList) {
        ArrayList<ISelectAble> oneList = new ArrayList<>();
        for (final ShopBrandFourBean.GoodsBrandListEntity entity : treeList) {
            oneList.add(new ISelectAble() {
                @Override
                public String getName() {
                    return entity.getBrandName();
                }

                @Override
                public int getId() {
                    return entity.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }

        return oneList;
    }

    /**
     * Applies the same brandName and id wrapping to the ChildListEntity nested under
     * ShopBrandFourBean.GoodsBrandListEntity.
     */
    public static List<ISelectAble> onFiveListBrand(List<ShopBrandFourBean.GoodsBrandListEntity.ChildListEntity> treeList) {
        ArrayList<ISelectAble> oneList = new ArrayList<>();
        for (final ShopBrandFourBean.GoodsBrandListEntity.ChildListEntity entity : treeList) {
            oneList.add(new ISelectAble() {
                @Override
                public String getName() {
                    return entity.getBrandName();
                }

                @Override
                public int getId() {
                    return entity.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }

        return oneList;
    }

}
