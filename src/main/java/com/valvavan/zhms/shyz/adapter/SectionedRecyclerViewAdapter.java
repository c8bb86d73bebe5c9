package com.valvavan.zhms.shyz.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list in sections. Each section shows a header, then its items, then a footer when
 * hasFooterInSection says so. Subclasses give the counts and the view holders of each part; the
 * positions are worked out here from the counts each time they are needed, so a
 * notifyDataSetChanged after the data changes is all it takes.
 *
 * @param <H>  header holder
 * @param <VH> item holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += sectionSize(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        return place[1] == -1 ? TYPE_SECTION_HEADER : place[1] == -2 ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[1] == -1) {
            onBindSectionHeaderViewHolder((H) holder, place[0]);
        } else if (place[1] == -2) {
            onBindSectionFooterViewHolder((F) holder, place[0]);
        } else {
            onBindItemViewHolder((VH) holder, place[0], place[1]);
        }
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[1] == -1;
    }

    public boolean isSectionFooterPosition(int position) {
        return locate(position)[1] == -2;
    }

    /**
     * Rows of a section: its header, its items and its footer if it has one.
     */
    private int sectionSize(int section) {
        return 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
    }

    /**
     * The section of an adapter position and the place in it: -1 for the header, -2 for the
     * footer, otherwise the index of the item within the section.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int items = getItemCountForSection(section);
            int size = 1 + items + (hasFooterInSection(section) ? 1 : 0);
            if (position < start + size) {
                int offset = position - start;
                if (offset == 0) {
                    return new int[]{section, -1};
                }
                if (offset > items) {
                    return new int[]{section, -2};
                }
                return new int[]{section, offset - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position + " is past the last section");
    }
}
